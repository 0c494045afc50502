package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.j_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Q_2;
import kotlinx.coroutines.flow.f0_2;
import kotlinx.coroutines.flow.k_2;

import base.Unit;
import checks.Checks;
import engine.SensorEngineMode;

public final class RecordingStateHolder2 implements SensorSession2 {
    public final SensorSession recordingManager;
    public final SensorEngineMode recordingMode;
    public final f0_2 recordingState;
    public final kotlinx.coroutines.flow.j_2 recordingStateFlow;

    public RecordingStateHolder2(SensorSession recordingManager, SensorEngineMode recordingMode) {
        Checks.checkNotNullParameter(recordingManager, "recordingManager");
        Checks.checkNotNullParameter(recordingMode, "recordingMode");
        this.recordingManager = recordingManager;
        this.recordingMode = recordingMode;
        // Starts null, so isRunning stays false until apply sets a mode.
        this.recordingState = k_2.c(null);
        this.recordingStateFlow = j_2.u(new Q_2(this.recordingState));
    }

    @Override
    public final RecordingMode currentState() {
        return (RecordingMode) this.recordingState.getValue();
    }

    @Override
    public final Object refresh(Continuation continuation) {
        Object result = j_2.n(j_2.G(new RecordingStateAction(this, null), this.recordingStateFlow), continuation);
        // Passes the suspension marker through. Otherwise the work completed, and Unit is
        // returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object apply(RecordingMode recordingMode, Continuation continuation) {
        // Sets the state directly and never suspends.
        this.recordingState.j(recordingMode);
        return Unit.INSTANCE;
    }

    @Override
    public final Flow stateFlow() {
        return this.recordingStateFlow;
    }

    @Override
    public final boolean isRunning() {
        // Running means some non-null mode has been applied.
        return currentState() != null;
    }
}
