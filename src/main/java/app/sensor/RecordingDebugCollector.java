/*
 * Publishes the stateName of each state the recording manager's flow emits as a debug event, for
 * as long as that flow keeps emitting.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import common.Checks;

public final class RecordingDebugCollector implements SuspendableTask {
    public final EventSink debugInfoPublisher;
    public final SensorSession recordingManager;

    public RecordingDebugCollector(SensorSession recordingManager, EventSink debugInfoPublisher) {
        Checks.checkNotNullParameter(recordingManager, "recordingManager");
        Checks.checkNotNullParameter(debugInfoPublisher, "debugInfoPublisher");
        this.recordingManager = recordingManager;
        this.debugInfoPublisher = debugInfoPublisher;
    }

    @Override
    public Object execute(Continuation continuation) {
        // Every emitted value is cast to ConfiguredState, so a value of any other type throws
        // ClassCastException and ends the collection.
        Object collect = recordingManager.getFlow().collect((state, c) -> { debugInfoPublisher.logEvent(((ConfiguredState) state).stateName); return Unit.INSTANCE; }, continuation);
        // If collect suspended, the suspension marker is handed up so the coroutine is resumed
        // later; otherwise the flow has finished and the task reports Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
