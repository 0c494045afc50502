/*
 * Supplies battery data driven by a trigger sensor. createFlow subscribes to the trigger sensor's
 * flow, passes each event through SignificantMotionMapper together with this collector, and
 * attaches start and completion blocks. reportError sends failures to telemetry with the collector
 * name and, for two known exception types, a reason.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorNullException;
import com.dratetec.mobilesdk.sensorengine.internal.BatteryFlowStartBlock;
import com.dratetec.mobilesdk.sensorengine.internal.ListenerRegistrationException;
import com.dratetec.mobilesdk.sensorengine.internal.BatteryFlowFinishBlock;

import java.util.HashMap;

import common.Checks;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BatteryCollector extends FlowSource {
    public final BatteryInfo batteryInfo;
    public final TimeSource filterEngineTimeProvider;
    public final FlowSource4 triggerSensorWrapper;
    /**
     * Fixed to 17 in the constructor, so createFlow always subscribes with this id and never with
     * anything from the configuration.
     */
    public final int triggerSensorId;
    public final ClockSource timeProvider;

    public BatteryCollector(BatteryInfo batteryInfo, FlowSource4 triggerSensorWrapper, ClockSource timeProvider, TimeSource filterEngineTimeProvider) {
        super();
        Checks.checkNotNullParameter(batteryInfo, "batteryInfo");
        Checks.checkNotNullParameter(triggerSensorWrapper, "triggerSensorWrapper");
        Checks.checkNotNullParameter(timeProvider, "timeProvider");
        Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.triggerSensorWrapper = triggerSensorWrapper;
        this.triggerSensorId = 17;
        this.timeProvider = timeProvider;
        this.batteryInfo = batteryInfo;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    public static final void reportError(BatteryCollector collector, Throwable throwable) {

        // Dereferences the argument, so a null collector fails before any logging.
        collector.getClass();

        String collector2 = BatteryCollector.class.getSimpleName();
        Pair[] pair = new Pair[1];
        pair[0] = new Pair<>("collector", collector2);
        // hashMapOf yields a mutable HashMap, which the branches below need so they can add the
        // reason key.
        HashMap map = MapsKt.hashMapOf(pair);
        // A null hardware sensor is logged at info level and a rejected listener registration at
        // error level, both as "Collector unsupported". Any other throwable is logged as a
        // collector failure with no reason key.
        if (throwable instanceof HardwareSensorNullException) {
            map.put("reason", "Hardware Sensor is null");
            Telemetry.INSTANCE.logInfo(BatteryCollector.class.getSimpleName(), "Collector unsupported", map, throwable);
        } else {
            if (throwable instanceof ListenerRegistrationException) {
                map.put("reason", "Register listener returned false");
                Telemetry.INSTANCE.logError(BatteryCollector.class.getSimpleName(), "Collector unsupported", map, throwable);
            } else {
                Telemetry.INSTANCE.logError(BatteryCollector.class.getSimpleName(), "Collector failure", map, throwable);
            }
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration abstractNoOp) {
        kotlinx.coroutines.flow.Flow flowMapper = this.triggerSensorWrapper.flowFor(this.triggerSensorId);
        // Each collection of this flow collects the trigger flow anew, with a fresh
        // SignificantMotionMapper forwarding to the downstream collector.
        kotlinx.coroutines.flow.Flow flowMapper2 = (collector, continuation) -> flowMapper.collect(new SignificantMotionMapper(collector, this), continuation);
        kotlinx.coroutines.flow.Flow started = kotlinx.coroutines.flow.FlowKt.onStart(flowMapper2, new BatteryFlowStartBlock(this, null));
        // onStart runs before the trigger flow is collected; onCompletion runs when the flow ends
        // normally, by error or by cancellation.
        kotlinx.coroutines.flow.Flow result = kotlinx.coroutines.flow.FlowKt.onCompletion(started, new BatteryFlowFinishBlock(this, null));
        return result;
    }
}
