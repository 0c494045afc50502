/*
 * Holds the current recording state in a StateFlow that starts as null, returns it from getEvents,
 * and derives the active trip id from it. flush runs SensorStateCollector on the dispatchers'
 * location-flow context and passes it this holder.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorStateCollector;
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import support.Checks;
import util.HashUtil;

public final class RecordingStateHolder implements EventSource, TripSource {
    public final FlowProvider dispatchers;
    public final MutableStateFlow mutableState;
    public final SensorSession recordingManager;
    public final TimeSource filterEngineTimeProvider;
    public final StateFlow state;
    public final Named uuidGenerator;

    public RecordingStateHolder(FlowProvider dispatcherProvider, SensorSession recordingManager, TimeSource filterEngineTimeProvider, Named uuidGenerator) {
        Checks.checkParameter(dispatcherProvider, "dispatcherProvider");
        Checks.checkParameter(recordingManager, "recordingManager");
        Checks.checkParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkParameter(uuidGenerator, "uuidGenerator");
        this.dispatchers = dispatcherProvider;
        this.recordingManager = recordingManager;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.uuidGenerator = uuidGenerator;
        // Starts as null, so collectors see null until a state is set.
        MutableStateFlow stateSource = StateFlowKt.MutableStateFlow(null);
        this.mutableState = stateSource;
        this.state = FlowKt.asStateFlow(stateSource);
    }

    @Override
    public StateFlow getEvents() {
        return this.state;
    }

    /**
     * The trip the crash module follows: the drive id of the driving session, null between drives.
     */
    @Override
    public kotlinx.coroutines.flow.Flow getActiveTripId() {
        // Example: SessionDriving(d1), then SessionDriving(d1) with other fields changed, then any
        // other state twice, emit d1 once and null once, because distinctUntilChanged drops
        // repeated ids.
        return FlowKt.distinctUntilChanged(FlowKt.map(this.state, (value, continuation) -> value instanceof SessionDriving ? ((SessionDriving) value).driveId : null));
    }

    @Override
    public Object flush(Continuation continuation) {
        Object objWithContext = HashUtil.withContext(continuation, this.dispatchers.getLocationFlow(), new SensorStateCollector(this));
        // Returns COROUTINE_SUSPENDED when the collector suspends, otherwise Unit.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
