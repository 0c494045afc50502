package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.ModeInputCombiner;
import com.dratetec.mobilesdk.sensorengine.internal.ModeInputTransform;
import com.dratetec.mobilesdk.sensorengine.internal.ModeSelectionCallback;
import com.dratetec.mobilesdk.sensorengine.internal.ModeStateCallback;
import com.dratetec.mobilesdk.sensorengine.internal.TimedRequestCombiner;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * Combines mode, driving detection, GPS state, standby and timed requests into one sensor state
 * stream whose last step is bound to recordingScope.
 */
public final class ModeManager implements SensorSession {
    public final SessionFactory modeConfigurator;
    public final SensorFlowFactory stateConfigurator;
    public final kotlinx.coroutines.flow.f0_2 modeFlow;
    public final kotlinx.coroutines.flow.P_2 stateFlow;
    /**
     * Not set by the constructor, so getConfig returns null until something assigns it.
     */
    public ConfiguredState currentState;

    @Override
    public final ConfiguredState getConfig() {
        return this.currentState;
    }

    @Override
    public final void setListener(SensorMode mode) {
        // mode must not be null; each value is pushed into modeFlow, the first of the four
        // combined inputs.
        Checks.checkNotNullParameter(mode, "mode");
        this.modeFlow.j(mode);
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
        kotlinx.coroutines.flow.f0_2 mode = kotlinx.coroutines.flow.k_2.c(null);
        this.modeFlow = mode;
        kotlinx.coroutines.flow.j_2 modeChangelistener = kotlinx.coroutines.channels.j_2.u(mode);
        Flow drivingDetectorStates = enhancedTripManager.getFlow();
        Flow standbyStateFlow = gpsStateWatcher.observeUpdates();
        Flow activeListener = standbyProvider.observe();
        ModeInputCombiner combiner = new ModeInputCombiner(5, null);
        Flow[] inputFlows = {modeChangelistener, drivingDetectorStates, standbyStateFlow, activeListener};
        Flow groupedFlow = kotlinx.coroutines.channels.j_2.r(new com.google.firebase.sessions.v_2(2, inputFlows, combiner));
        // This manager enters the chain twice: with 0 here, after grouping, and with 1 below,
        // after timed requests are joined.
        Flow filteredGroupedFlow = kotlinx.coroutines.channels.j_2.r(new MappedFlow2(groupedFlow, this, 0));
        kotlinx.coroutines.flow.internal.h_2 filteredGroupedFlow2 = kotlinx.coroutines.channels.j_2.W(filteredGroupedFlow, new ModeInputTransform(3, null));
        Flow sensorStates = timedRequests.getFlow();
        TimedRequestCombiner flatten = new TimedRequestCombiner(3, null);
        Flow triple = kotlinx.coroutines.channels.j_2.r(new kotlinx.coroutines.flow.M_2(filteredGroupedFlow2, sensorStates, flatten));
        MappedFlow2 mapMap = new MappedFlow2(triple, this, 1);
        Flow selectedFlow = kotlinx.coroutines.channels.j_2.r(kotlinx.coroutines.channels.j_2.G(new ModeSelectionCallback(this, null), mapMap));
        this.stateFlow = kotlinx.coroutines.channels.j_2.O(kotlinx.coroutines.channels.j_2.G(new ModeStateCallback(this, null), selectedFlow), recordingScope, kotlinx.coroutines.flow.Y_2.a(), 1);
    }

    @Override
    public final Flow getFlow() {
        // Returns the same stream on every call; it is built once in the constructor.
        return this.stateFlow;
    }
}
