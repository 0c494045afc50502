package app.sensor;

public final class BatteryTupleFlow extends FlowSource {

    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;
    public final BatteryInfo batteryInfo;
    public final kotlinx.coroutines.channels.b_2 eventChannel;

    public BatteryTupleFlow(ClockSource timeProvider, TimeSource filterEngineTimeProvider, BatteryInfo batteryInfo) {
        checks.Checks.requireParameter(timeProvider, "timeProvider");
        checks.Checks.requireParameter(filterEngineTimeProvider, "filterEngineTimeProvider");
        checks.Checks.requireParameter(batteryInfo, "batteryInfo");
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.batteryInfo = batteryInfo;
        this.eventChannel = kotlinx.coroutines.channels.j_2.a(0, null, 7);
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 createFlow(TupleConfiguration config) {
        BatteryTupleConfiguration batteryConfig = (BatteryTupleConfiguration) config;
        return kotlinx.coroutines.flow.g_2.a;
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 eventFlow() {
        return kotlinx.coroutines.channels.j_2.K(eventChannel);
    }
}
