package app.sensor;

import android.os.Handler;

import app.dispatch.BlockingDispatcher;
import app.dispatch.PoolDispatcher;
import app.runtime.KotlinChecks;

/**
 * Accelerometer and gyroscope flows get the same dispatcher instance, because backgroundDispatcher
 * is assigned from defaultDispatcher. Only location work uses the handler from handlerProvider.
 */
public final class SdkDispatchers implements FlowProvider {
    public final kotlinx.coroutines.p0_2 unconfinedDispatcher;
    public final BlockingDispatcher defaultDispatcher;
    public final PoolDispatcher mainDispatcher;
    public final BlockingDispatcher backgroundDispatcher;
    public final kotlinx.coroutines.android.d_2 sdkDispatcher;

    public SdkDispatchers(HandlerProvider handlerProvider) {
        KotlinChecks.checkNotNullParameter(handlerProvider, "handlerProvider");
        // The handler is read once here; later changes inside handlerProvider do not affect this
        // instance.
        Handler handler = handlerProvider.getHandler();
        int i = kotlinx.coroutines.android.f_2.a;
        this.sdkDispatcher = new kotlinx.coroutines.android.d_2(handler, "sdk", false);
        PoolDispatcher pool = kotlinx.coroutines.K_2.a;
        this.unconfinedDispatcher = kotlinx.coroutines.internal.n_2.a;
        this.defaultDispatcher = kotlinx.coroutines.K_2.b;
        this.mainDispatcher = kotlinx.coroutines.K_2.a;
        this.backgroundDispatcher = this.defaultDispatcher;
    }

    @Override
    public final kotlinx.coroutines.x_2 getBatteryFlow() {
        return this.unconfinedDispatcher;
    }

    @Override
    public final kotlinx.coroutines.x_2 getStateFlow() {
        return this.mainDispatcher;
    }

    @Override
    public final kotlinx.coroutines.x_2 getLocationFlow() {
        return this.sdkDispatcher;
    }

    @Override
    public final kotlinx.coroutines.x_2 getAccelerometerFlow() {
        return this.backgroundDispatcher;
    }

    @Override
    public final kotlinx.coroutines.x_2 getGyroscopeFlow() {
        return this.defaultDispatcher;
    }
}
