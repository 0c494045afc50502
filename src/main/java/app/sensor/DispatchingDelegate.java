/*
 * Wraps a SensorRecorder so that each of its five mutating calls (enable, override, reset,
 * tracking state, submit) passes a block, the continuation and the value from
 * dispatcherProvider.getGyroscopeFlow to HashUtil.withContext. The states and events flows are
 * passed straight through. Each suspending method follows the Kotlin convention for suspend
 * functions called from Java: it returns the COROUTINE_SUSPENDED marker when the block suspends,
 * and Unit otherwise.
 */
package app.sensor;

import kotlin.Unit;
import checks.Checks;
import helpers.HashUtil;
import recorder.RecorderCommand;
import recorder.SensorRecorder;

import com.dratetec.mobilesdk.sensorengine.internal.ResetBlock;
import com.dratetec.mobilesdk.sensorengine.internal.SetEnabledLambda;
import com.dratetec.mobilesdk.sensorengine.internal.SetOverrideBlock;
import com.dratetec.mobilesdk.sensorengine.internal.SetTrackingStateBlock;
import com.dratetec.mobilesdk.sensorengine.internal.SubmitBlock;
import com.dratetec.mobilesdk.sensorengineinterface.internal.TrackingState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class DispatchingDelegate implements engine.EngineStream {
    public final SensorRecorder delegate;
    public final FlowProvider dispatcherProvider;

    public DispatchingDelegate(SensorRecorder delegate, FlowProvider dispatcherProvider) {
        Checks.requireParam(delegate, "delegate");
        Checks.requireParam(dispatcherProvider, "dispatcherProvider");

        this.delegate = delegate;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object setEnabled(boolean z, Continuation<? super Unit> continuation) {
        Object obj = HashUtil.withContext((Continuation) continuation, this.dispatcherProvider.getGyroscopeFlow(), new SetEnabledLambda(this, z, null));
        // Any result other than the suspension marker is replaced with Unit, so the block's own
        // return value never reaches the caller.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public final Object setOverride(boolean z, Continuation<? super Unit> continuation) {
        Object obj = HashUtil.withContext((Continuation) continuation, this.dispatcherProvider.getGyroscopeFlow(), new SetOverrideBlock(this, z, null));
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public final Object reset(Continuation<? super Unit> continuation) {
        Object obj = HashUtil.withContext((Continuation) continuation, this.dispatcherProvider.getGyroscopeFlow(), new ResetBlock(this, null));
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    /**
     * Returned unwrapped, with no switch to the dispatcher value used by the mutating calls.
     */
    @Override
    public final Flow states() {
        return this.delegate.states();
    }

    @Override
    public final Object setTrackingState(TrackingState trackingState, Continuation<? super Unit> continuation) {
        Object obj = HashUtil.withContext((Continuation) continuation, this.dispatcherProvider.getGyroscopeFlow(), new SetTrackingStateBlock(this, trackingState, null));
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public final Object submit(RecorderCommand command, Continuation<? super Unit> continuation) {
        Object obj = HashUtil.withContext((Continuation) continuation, this.dispatcherProvider.getGyroscopeFlow(), new SubmitBlock(this, command, null));
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }

    @Override
    public final Flow events() {
        return this.delegate.events();
    }
}
