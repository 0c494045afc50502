/*
 * Holds the current RecordingMode in a MutableStateFlow that starts at null. apply sets it, and
 * currentState and isRunning read it. stateFlow exposes it with nulls filtered out, so subscribers
 * see only modes set through apply. refresh collects that same flow and runs RecordingStateAction
 * for each mode.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;
import checks.Checks;
import engine.SensorEngineMode;

public final class RecordingStateHolder2 implements SensorSession2 {
    public final SensorSession recordingManager;
    public final SensorEngineMode recordingMode;
    public final MutableStateFlow recordingState;
    public final Flow recordingStateFlow;

    public RecordingStateHolder2(SensorSession recordingManager, SensorEngineMode recordingMode) {
        Checks.checkNotNullParameter(recordingManager, "recordingManager");
        Checks.checkNotNullParameter(recordingMode, "recordingMode");
        this.recordingManager = recordingManager;
        this.recordingMode = recordingMode;
        this.recordingState = StateFlowKt.MutableStateFlow(null);
        // asStateFlow gives a read-only view, so only apply can change the value, and
        // filterNotNull hides the starting null.
        this.recordingStateFlow = FlowKt.filterNotNull(FlowKt.asStateFlow(this.recordingState));
    }

    @Override
    public final RecordingMode currentState() {
        return (RecordingMode) this.recordingState.getValue();
    }

    @Override
    public final Object refresh(Continuation continuation) {
        // A state flow never completes, so this call suspends until its coroutine is cancelled.
        // Being conflated, it can skip a mode that is replaced quickly, and it never re-emits an
        // equal mode.
        Object result = FlowKt.collect(FlowKt.onEach(this.recordingStateFlow, new RecordingStateAction(this, null)), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final Object apply(RecordingMode recordingMode, Continuation continuation) {
        // setValue does not suspend, so this returns Unit at once, and applying an equal mode
        // emits nothing.
        this.recordingState.setValue(recordingMode);
        return Unit.INSTANCE;
    }

    @Override
    public final Flow stateFlow() {
        return this.recordingStateFlow;
    }

    @Override
    public final boolean isRunning() {
        // This turns true after the first apply with a non-null mode.
        return currentState() != null;
    }
}
