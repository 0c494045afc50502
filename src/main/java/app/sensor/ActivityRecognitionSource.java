/*
 * Exposes activity recognition updates as a flow source: createFlow asks recognitionClient for a
 * flow and wraps it in a FlowMapper together with this source.
 */
package app.sensor;

import checks.Checks;

public final class ActivityRecognitionSource extends FlowSource {
    public final BatteryInfo batteryInfo;
    public final FlowQueries recognitionClient;

    public ActivityRecognitionSource(FlowQueries flowQueries, BatteryInfo batteryInfo) {
        Checks.checkParameter(flowQueries, "recognitionClient");
        Checks.checkParameter(batteryInfo, "batteryInfo");
        this.recognitionClient = flowQueries;
        this.batteryInfo = batteryInfo;
    }

    @Override // sensor.ActivityFlowSource
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration) {
        // The cast means any configuration other than ActivityRecognitionConfig throws
        // ClassCastException; passiveOnly true passes Long.MAX_VALUE to getFlowSince, otherwise 0.
        return new FlowMapper(this.recognitionClient.getFlowSince(((ActivityRecognitionConfig) tupleConfiguration).passiveOnly ? Long.MAX_VALUE : 0L), this, 8);
    }
}
