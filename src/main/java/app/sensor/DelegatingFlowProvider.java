/*
 * Wraps another FlowProvider3 and answers every flowAt call by passing the interval straight to it
 * and returning its flow unchanged.
 */
package app.sensor;

import checks.Checks;
import kotlinx.coroutines.flow.Flow;

public final class DelegatingFlowProvider implements FlowProvider3 {
    public final FlowProvider3 delegate;

    public DelegatingFlowProvider(FlowProvider3 flowProvider3) {
        Checks.checkParameter(flowProvider3, "delegate");
        this.delegate = flowProvider3;
    }

    @Override // app.sensor.FlowProvider3
    public final Flow flowAt(long interval) {
        return this.delegate.flowAt(interval);
    }
}
