package app.sensor;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import util.Checks;

/**
 * Playback location manager: PlaybackPayloadRouter emits the recorded locations into channel, and
 * each of the three location flows reads that one channel through MultiplexedFlow, which converts
 * them with converter.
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
        return new MultiplexedFlow(this.channel, this, 0);
    }

    @Override
    public Flow locationFlowWithRequest(SensorReading sensorReading) {
        return new MultiplexedFlow(this.channel, this, 1);
    }

    @Override
    public Flow passiveLocationFlow(SensorReading sensorReading) {
        return new MultiplexedFlow(this.channel, this, 2);
    }
}
