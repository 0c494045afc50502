/*
 * Chooses the active recording state by joining several reactive inputs into one shared flow. The
 * mode set through setListener, driving-detector changes, GPS-watcher updates and the standby
 * stream are combined, deduplicated, mapped and run through transformLatest. The result is
 * combined with timed requests, mapped again and shared, and both onEach callbacks receive this
 * manager. The pipeline starts eagerly in the recording scope during construction, while getConfig
 * returns the currentState field.
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.ModeInputCombiner;
import com.dratetec.mobilesdk.sensorengine.internal.ModeInputTransform;
import com.dratetec.mobilesdk.sensorengine.internal.ModeSelectionCallback;
import com.dratetec.mobilesdk.sensorengine.internal.ModeStateCallback;
import com.dratetec.mobilesdk.sensorengine.internal.TimedRequestCombiner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class ModeManager implements SensorSession {
    public final SessionFactory modeConfigurator;
    public final SensorFlowFactory stateConfigurator;
    public final kotlinx.coroutines.flow.MutableStateFlow modeFlow;
    public final kotlinx.coroutines.flow.SharedFlow stateFlow;
    public ConfiguredState currentState;

    @Override
    public final ConfiguredState getConfig() {
        return this.currentState;
    }

    @Override
    public final void setListener(RequestedMode mode) {
        Checks.checkNotNullParameter(mode, "mode");
        // A StateFlow ignores a value equal to its current one, so setting the same mode twice
        // triggers only one emission.
        this.modeFlow.setValue(mode);
    }

    public ModeManager(SessionFactory modeConfigurator, SensorFlowFactory stateConfigurator, CoroutineScope recordingScope, DrivingDetector enhancedTripManager, FlowProvider2 gpsStateWatcher, RateController timedRequests, FlowSupplier standbyProvider) {
        Checks.checkNotNullParameter(modeConfigurator, "modeConfigurator");
        Checks.checkNotNullParameter(stateConfigurator, "stateConfigurator");
        Checks.checkNotNullParameter(recordingScope, "recordingScope");
        Checks.checkNotNullParameter(enhancedTripManager, "enhancedTripManager");
        Checks.checkNotNullParameter(gpsStateWatcher, "gpsStateWatcher");
        Checks.checkNotNullParameter(timedRequests, "timedRequests");
        Checks.checkNotNullParameter(standbyProvider, "standbyProvider");
        this.modeConfigurator = modeConfigurator;
        this.stateConfigurator = stateConfigurator;
        kotlinx.coroutines.flow.MutableStateFlow mode = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.modeFlow = mode;
        // The flow starts at null and filterNotNull hides that, and combine waits until every
        // input has emitted, so no state is produced before the first setListener call.
        Flow modeChangelistener = kotlinx.coroutines.flow.FlowKt.filterNotNull(mode);
        Flow drivingDetectorStates = enhancedTripManager.changes();
        Flow standbyStateFlow = gpsStateWatcher.observeUpdates();
        Flow activeListener = standbyProvider.observe();
        ModeInputCombiner combiner = new ModeInputCombiner(5, null);
        Flow[] inputFlows = {modeChangelistener, drivingDetectorStates, standbyStateFlow, activeListener};
        // combine emits whenever any of the four inputs changes once all have emitted;
        // distinctUntilChanged drops a combined value equal to the previous one.
        Flow groupedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(inputFlows[0], inputFlows[1], inputFlows[2], inputFlows[3], combiner));
        Flow filteredGroupedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new MappedFlow2(groupedFlow, this, 0));
        // transformLatest cancels the work for the previous value when a new one arrives, so only
        // the newest grouped input runs to completion.
        Flow filteredGroupedFlow2 = kotlinx.coroutines.flow.FlowKt.transformLatest(filteredGroupedFlow, new ModeInputTransform(3, null));
        Flow sensorStates = timedRequests.getFlow();
        TimedRequestCombiner flatten = new TimedRequestCombiner(3, null);
        // Re-evaluates whenever either the mode pipeline or the timed requests emit.
        Flow triple = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(filteredGroupedFlow2, sensorStates, flatten));
        MappedFlow2 mapMap = new MappedFlow2(triple, this, 1);
        Flow selectedFlow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.onEach(mapMap, new ModeSelectionCallback(this, null)));
        // Eagerly starts collecting in recordingScope at once, even with no subscriber, and a
        // replay of 1 hands late subscribers the most recent state.
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.onEach(selectedFlow, new ModeStateCallback(this, null)), recordingScope, kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), 1);
    }

    @Override
    public final Flow getFlow() {
        return this.stateFlow;
    }
}
