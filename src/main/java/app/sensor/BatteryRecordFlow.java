package app.sensor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The battery tuples of a flow of battery intents: each intent is turned into a BatteryTuple by
 * BatteryIntentMapper with the holder's clocks and managers.
 */
public final class BatteryRecordFlow implements Flow {
    public final Flow upstream;
    public final BatteryReceiverHolder batteryReader;
    public final BatteryConfiguration configuration;

    public BatteryRecordFlow(Flow upstream, BatteryReceiverHolder batteryReader, BatteryConfiguration configuration) {
        this.upstream = upstream;
        this.batteryReader = batteryReader;
        this.configuration = configuration;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect(new BatteryIntentMapper(collector, this.batteryReader, this.configuration), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
