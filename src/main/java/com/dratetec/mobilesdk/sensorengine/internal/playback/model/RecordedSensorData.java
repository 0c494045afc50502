/*
 * Holds a hardware sensor event for playback, with the sensor type, accuracy and values kept as
 * recorded. Its timestamp is on the elapsed-realtime clock, so replay shifts it by the nanosecond
 * offset.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import java.util.List;

/** A hardware sensor event; timestamp is the event's elapsed-realtime nanoseconds. */
public final class RecordedSensorData implements Payload {
    public final PayloadType type = PayloadType.SENSOR;
    public final long timestamp;
    public final int sensorType;
    public final int accuracy;
    public final List<Float> values;

    public RecordedSensorData(long timestamp, int sensorType, int accuracy, List<Float> values) {
        this.timestamp = timestamp;
        this.sensorType = sensorType;
        this.accuracy = accuracy;
        this.values = values;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // offsetMillis is unused: a timestamp of 5_000_000 with an offsetNanos of 1_000_000
        // becomes 6_000_000, and the copy shares the values list.
        return new RecordedSensorData(timestamp + offsetNanos, sensorType, accuracy, values);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getSensorType() {
        return sensorType;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public List<Float> getValues() {
        return values;
    }
}
