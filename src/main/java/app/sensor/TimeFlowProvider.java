/*
 * Supplies a cold flow built from a TimeTickProducer that gets this instance and the since value.
 * The producer block runs anew for each collector.
 */
package app.sensor;

import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.TimeTickProducer;

import kotlinx.coroutines.flow.Flow;

public final class TimeFlowProvider implements EventFlowSource {
    public final ClockSource timeProvider;

    public TimeFlowProvider(ClockSource timeProvider) {
        Checks.requireParam(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
    }

    @Override
    public Flow observeSince(long since) {
        return kotlinx.coroutines.flow.FlowKt.flow(new TimeTickProducer(this, since));
    }
}
