/*
 * Maps each flow category to a coroutine dispatcher: battery flows run on Dispatchers.Main, state
 * flows on Dispatchers.Default, location flows on a dispatcher built over the handler from
 * HandlerProvider, and accelerometer and gyroscope flows on Dispatchers.IO.
 */
package app.sensor;

import android.os.Handler;

import app.runtime.KotlinChecks;

public final class SdkDispatchers implements FlowProvider {
    public final kotlinx.coroutines.MainCoroutineDispatcher unconfinedDispatcher;
    public final kotlinx.coroutines.CoroutineDispatcher defaultDispatcher;
    public final kotlinx.coroutines.CoroutineDispatcher mainDispatcher;
    public final kotlinx.coroutines.CoroutineDispatcher backgroundDispatcher;
    public final kotlinx.coroutines.android.HandlerDispatcher sdkDispatcher;

    public SdkDispatchers(HandlerProvider handlerProvider) {
        KotlinChecks.checkNotNullParameter(handlerProvider, "handlerProvider");
        Handler handler = handlerProvider.getHandler();
        // Location work runs on the looper thread behind the provided handler; the name "sdk" only
        // labels the dispatcher.
        this.sdkDispatcher = kotlinx.coroutines.android.HandlerDispatcherKt.from(handler, "sdk");
        this.unconfinedDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        this.defaultDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        this.mainDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // This is the same IO dispatcher object, so accelerometer and gyroscope flows share one
        // thread pool.
        this.backgroundDispatcher = this.defaultDispatcher;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getBatteryFlow() {
        return this.unconfinedDispatcher;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getStateFlow() {
        return this.mainDispatcher;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getLocationFlow() {
        return this.sdkDispatcher;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getAccelerometerFlow() {
        return this.backgroundDispatcher;
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getGyroscopeFlow() {
        return this.defaultDispatcher;
    }
}
