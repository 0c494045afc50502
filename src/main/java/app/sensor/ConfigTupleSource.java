/*
 * Builds the start/stop tuple flow for a StartStopTupleConfiguration from the driving-state event
 * source. Null events are dropped and repeats collapsed. The updates are then mapped and folded
 * with scan into a StartStopTuple2 state, mapped to a drive-session state and handed to
 * StartStopTransform, and ConfigTupleFlowCollector wraps the result in a cold flow. The
 * constructor only stores its five dependencies; createFlow passes this instance to FlowMapper and
 * ConfigTupleFlowCollector, so they can reach those dependencies.
 */
package app.sensor;

import android.content.SharedPreferences;

import com.dratetec.mobilesdk.sensorengine.internal.ConfigTupleFlowCollector;
import com.dratetec.mobilesdk.sensorengine.internal.DriveSessionStateMapper;
import com.dratetec.mobilesdk.sensorengine.internal.StartStopScanStep;
import com.dratetec.mobilesdk.sensorengine.internal.StartStopTransform;
import com.dratetec.mobilesdk.sensorengine.internal.StateKeySelectors;

import preconditions.Checks;

public final class ConfigTupleSource extends FlowSource {

    public final EventSource drivingState;
    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;
    public final SharedPreferences sharedPreferences;
    public final ConfigSource configTupleProvider;

    public ConfigTupleSource(EventSource drivingState, ClockSource timeProvider, TimeSource filterEngineTimeProvider, SharedPreferences sharedPreferences, ConfigSource configTupleProvider) {
        Checks.checkNotNullParameter(drivingState, "drivingState");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Checks.checkNotNullParameter(configTupleProvider, "configTupleProvider");

        this.drivingState = drivingState;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.sharedPreferences = sharedPreferences;
        this.configTupleProvider = configTupleProvider;
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration configuration) {
        // Any other configuration type throws ClassCastException here; CollectorGroups.routeConfig
        // gives this class only StartStopTupleConfiguration values or null.
        StartStopTupleConfiguration startStopConfiguration = (StartStopTupleConfiguration) configuration;

        // Nulls are removed before the key selector runs, and an event is dropped when its
        // DRIVING_STATE key equals the key of the event before it.
        kotlinx.coroutines.flow.Flow updates = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(
                kotlinx.coroutines.flow.FlowKt.filterNotNull(drivingState.getEvents()),
                StateKeySelectors.DRIVING_STATE
        );

        FlowMapper messages = new FlowMapper(updates, this, 14);
        StartStopTuple2 initial = new StartStopTuple2(null, false, -1);
        StartStopScanStep scanStep = new StartStopScanStep(3, null);
        // scan emits the initial StartStopTuple2 before any event arrives, then one accumulated
        // value per message.
        kotlinx.coroutines.flow.Flow scanned = kotlinx.coroutines.flow.FlowKt.scan(messages, initial, scanStep);

        // transformLatest cancels the running StartStopTransform block as soon as a newer
        // drive-session state arrives.
        kotlinx.coroutines.flow.Flow transformed = kotlinx.coroutines.flow.FlowKt.transformLatest(
                kotlinx.coroutines.flow.FlowKt.map(scanned, new DriveSessionStateMapper(null)),
                new StartStopTransform(startStopConfiguration, null));

        ConfigTupleFlowCollector collector = new ConfigTupleFlowCollector(transformed, null, this);
        return kotlinx.coroutines.flow.FlowKt.flow(collector);
    }
}
