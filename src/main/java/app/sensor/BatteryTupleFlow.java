/*
 * A FlowSource that keeps a clock, a filter-engine time source and battery info, returns an empty
 * tuple flow from createFlow, and exposes a channel of events through eventFlow.
 */
package app.sensor;

public final class BatteryTupleFlow extends FlowSource {

    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;
    public final BatteryInfo batteryInfo;
    public final kotlinx.coroutines.channels.Channel eventChannel;

    public BatteryTupleFlow(ClockSource timeProvider, TimeSource filterEngineTimeProvider, BatteryInfo batteryInfo) {
        checks.Checks.requireParameter(timeProvider, "timeProvider");
        checks.Checks.requireParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        checks.Checks.requireParameter(batteryInfo, "batteryInfo");
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.batteryInfo = batteryInfo;
        // Capacity 0 with SUSPEND makes a rendezvous channel: a send suspends until a collector of
        // eventFlow receives the element.
        this.eventChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration config) {
        // The cast throws ClassCastException for any configuration that is not a DefaultSink.
        DefaultSink batteryConfig = (DefaultSink) config;
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }

    @Override
    public final kotlinx.coroutines.flow.Flow eventFlow() {
        // receiveAsFlow delivers each element to only one collector, so several collectors of
        // eventFlow split the events instead of each seeing all of them.
        return kotlinx.coroutines.flow.FlowKt.receiveAsFlow(eventChannel);
    }
}
