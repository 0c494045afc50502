/*
 * Hands out a Handler that HandlerInitializer builds on first request and that is then cached. A
 * worker handler is held lazily alongside it.
 */
package app.sensor;

import android.os.Handler;

import com.dratetec.mobilesdk.sensorengine.internal.HandlerInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.WorkerHandlerInitializer;


public final class HandlerProvider2 implements HandlerProvider {
    public final kotlin.Lazy handlerLazy;
    public final kotlin.Lazy workerLazy = kotlin.LazyKt.lazy(WorkerHandlerInitializer.INSTANCE);

    public HandlerProvider2() {
        // Kotlin's default lazy is synchronized, so this initializer runs once even if the first
        // calls are concurrent, unless it throws.
        this.handlerLazy = kotlin.LazyKt.lazy(new HandlerInitializer(this));
    }

    @Override
    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }
}
