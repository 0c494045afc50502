package app.sensor;

import checks.Checks;

public final class BroadcastFlowAdapter extends FlowSource {

    public final FlowCombiner broadcastFlow;
    public final BatteryInfo batteryInfo;

    /**
     * Both dependencies are null-checked before either field is assigned.
     */
    public BroadcastFlowAdapter(FlowCombiner broadcastFlow, BatteryInfo batteryInfo) {
        Checks.checkParameter(broadcastFlow, "broadcastFlow");
        Checks.checkParameter(batteryInfo, "batteryInfo");
        this.broadcastFlow = broadcastFlow;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 createFlow(TupleConfiguration configuration) {
        // Only the ENTER_CAR_MODE broadcast is combined here. The configuration argument does not
        // affect the result.
        return new FlowMapper(this.broadcastFlow.combine(new CharStreamAnalyzer[]{SystemBroadcastAction.ENTER_CAR_MODE}), this, 11);
    }

}
