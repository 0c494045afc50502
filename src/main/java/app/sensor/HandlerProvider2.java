package app.sensor;

import android.os.Handler;

import com.dratetec.mobilesdk.sensorengine.internal.HandlerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.WorkerHandlerInitializer;

import core.LazyValue;

public final class HandlerProvider2 implements HandlerProvider {
    public final LazyValue handlerLazy;
    /**
     * Both handlers are created on first access. Only handlerLazy is exposed, through getHandler.
     */
    public final LazyValue workerLazy = kotlin.a_2.d(WorkerHandlerInitializer.INSTANCE);

    public HandlerProvider2() {
        this.handlerLazy = kotlin.a_2.d(new HandlerInitializer(this));
    }

    @Override
    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }
}
