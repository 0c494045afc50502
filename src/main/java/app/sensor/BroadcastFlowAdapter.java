/*
 * Turns the shared broadcast combiner, combined over just the ENTER_CAR_MODE action, into a flow
 * wrapped by a FlowMapper that receives this adapter and so can reach its public timeProvider.
 */
package app.sensor;

import checks.Checks;

public final class BroadcastFlowAdapter extends FlowSource {

    public final FlowCombiner broadcastFlow;
    public final TimeSource timeProvider;

    public BroadcastFlowAdapter(FlowCombiner broadcastFlow, TimeSource timeProvider) {
        Checks.checkParameter(broadcastFlow, "broadcastFlow");
        Checks.checkParameter(timeProvider, "timeProvider");
        this.broadcastFlow = broadcastFlow;
        this.timeProvider = timeProvider;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration configuration) {
        return new FlowMapper(this.broadcastFlow.combine(new NamedConfig[]{SystemBroadcastAction.ENTER_CAR_MODE}), this, 11);
    }

}
