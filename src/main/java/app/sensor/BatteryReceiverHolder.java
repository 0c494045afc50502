/*
 * Builds the battery event flow. Broadcasts for power-save mode changes, charger connect and
 * charger disconnect are combined into one flow and mapped through a FlowMapper that receives this
 * holder. BatteryStartLambda runs when collection starts, and the result is wrapped in
 * BatteryRecordFlow together with the battery configuration.
 */
package app.sensor;

import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.BatteryStartLambda;

import kotlinx.coroutines.flow.Flow;
import support.Checks;

/**
 * This class represents a flow exposing battery events.
 */
public final class BatteryReceiverHolder extends FlowSource {
    public final FlowCombiner broadcastFlow;
    public final DeviceInfo buildMaster;
    public final PowerManager powerManager;
    public final TimeSource filterEngineTimeProvider;
    public final StickyIntentFetcher stickyIntentFetcher;

    public BatteryReceiverHolder(FlowCombiner broadcastFlow, DeviceInfo buildMaster, PowerManager powerManager,
            TimeSource filterEngineTimeProvider, StickyIntentFetcher stickyIntentFetcher) {
        Checks.checkParam(broadcastFlow, "broadcastFlow");
        Checks.checkParam(buildMaster, "buildMaster");
        Checks.checkParam(powerManager, "powerManager");
        Checks.checkParam(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkParam(stickyIntentFetcher, "stickyIntentFetcher");
        this.broadcastFlow = broadcastFlow;
        this.buildMaster = buildMaster;
        this.powerManager = powerManager;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.stickyIntentFetcher = stickyIntentFetcher;
    }

    @Override
    public Flow createFlow(TupleConfiguration configuration) {
        // The configuration must be a BatteryConfiguration. Any other TupleConfiguration fails
        // here with ClassCastException.
        BatteryConfiguration batteryConfiguration = (BatteryConfiguration) configuration;
        NamedConfig[] actions = {
                SystemBroadcastAction.POWER_SAVE_MODE_CHANGED,
                SystemBroadcastAction.POWER_CONNECTED,
                SystemBroadcastAction.POWER_DISCONNECTED
        };
        Flow broadcasts = broadcastFlow.combine(actions);
        FlowMapper mappedBroadcasts = new FlowMapper(broadcasts, this, 17);
        BatteryStartLambda initialValue = new BatteryStartLambda(this, null);
        // onStart runs its action before the broadcast upstream is collected, so the start lambda
        // can emit before any broadcast arrives.
        Flow startedFlow = kotlinx.coroutines.flow.FlowKt.onStart(mappedBroadcasts, initialValue);
        return new BatteryRecordFlow(startedFlow, this, batteryConfiguration);
    }
}
