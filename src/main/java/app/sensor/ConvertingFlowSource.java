package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import util.Checks;

/**
 * Playback location manager: PlaybackPayloadRouter emits the recorded locations into channel, and
 * each of the three location flows reads that one channel through MultiplexedFlow, which converts
 * them with converter: the requested flows the PRIMARY stream (RecordedLocationFilter), the passive
 * flow stream B (RecordedLocationStreamFilter), as the recording spy recorded them.
 */
public final class ConvertingFlowSource implements LocationManagerWrapper {
    public final LocationRecordMapper converter;
    /**
     * No replay; with SUSPEND the router waits while a collector lags behind.
     */
    public final MutableSharedFlow channel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    public ConvertingFlowSource(LocationRecordMapper converter) {
        Checks.checkNotNullParameter(converter, "converter");
        this.converter = converter;
    }

    @Override
    public Flow locationFlow() {
        return new MultiplexedFlow(primary(), this, 0);
    }

    @Override
    public Flow locationFlowWithRequest(SensorReading sensorReading) {
        return new MultiplexedFlow(primary(), this, 1);
    }

    @Override
    public Flow passiveLocationFlow(SensorReading sensorReading) {
        return new MultiplexedFlow((collector, continuation) -> this.channel.collect(new RecordedLocationStreamFilter(collector), continuation), this, 2);
    }

    private Flow primary() {
        return (collector, continuation) -> this.channel.collect(new RecordedLocationFilter(collector), continuation);
    }
}
