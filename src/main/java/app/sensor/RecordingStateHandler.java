/*
 * Collector step that lets state-affecting data drive transitions of the current recording state,
 * then always returns the data unchanged. The current config from recordingManager supplies a
 * nextState function. A non-null result is passed to stateChanger.subscribe, and a null one is
 * logged as no change. PersistsState data triggers this only when its state name matches the
 * current state's.
 */
package app.sensor;

import kotlin.Unit;
import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PersistsState;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateAffecting;

import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

public final class RecordingStateHandler extends SensorCollector2 {
    public final SensorSession recordingManager;
    public final SensorFlowSource2 stateChanger;

    public RecordingStateHandler(CoroutineScope coroutineScope, SensorSession recordingManager, SensorFlowSource2 stateChanger) {
        super(coroutineScope);
        Checks.requireParam(coroutineScope, "coroutineScope");
        Checks.requireParam(recordingManager, "recordingManager");
        Checks.requireParam(stateChanger, "stateChanger");
        this.recordingManager = recordingManager;
        this.stateChanger = stateChanger;
    }

    @Override
    public Object collect(SensorSourceBase sensorSourceBase, BaseData baseData, kotlin.coroutines.Continuation continuation) {
        DefaultDataSource ds = (DefaultDataSource) sensorSourceBase;
        if (baseData instanceof StateAffecting sa) {
            if (sa instanceof PersistsState ps) {
                var stateName = ps.getStateName();
                var currentState = recordingManager.getConfig();
                // With no current config the compared name is null, so a PersistsState record
                // whose state name is also null counts as a match.
                boolean z = Checks.areEqual(stateName, currentState != null ? currentState.stateName : null);

                // Data persisted for another state is passed through unchanged
                if (!z) {
                    return baseData;
                }
            }
            // Read again because the earlier read happens only for PersistsState data. A null
            // config skips the transition step without logging.
            var currentState = recordingManager.getConfig();
            if (currentState != null) {
                // The function is called with the raw data and its result is cast to
                // StateTransition, so a non-null result of any other type throws here.
                var nextState = (StateTransition) currentState.nextState.invoke(baseData);
                Object unit;
                if (nextState != null) {
                    stateChanger.subscribe(nextState);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    Map map = kotlin.collections.MapsKt.mapOf(new Pair("stateName", currentState.stateName), new Pair("data", baseData.toString()));
                    LogBroadcaster.INSTANCE.logDebug(RecordingStateHandler.class.getSimpleName(), "No change in state.", map, null);
                }
            }
        }
        return baseData;
    }
}
