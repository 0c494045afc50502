/*
 * Holds a trigger event for playback and serves it as a TimedValue: getTimestamp gives timeMillis,
 * and getSensorType gives the second constructor value, stored as count.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

import app.sensor.TimedValue;

/** A trigger sensor event (significant motion): its sensor timestamp and its sensor's type. */
public final class RecordedTriggerEventData implements Payload, TimedValue {
    public final PayloadType type = PayloadType.TRIGGER;
    public final long timeMillis;
    public final int count;

    public RecordedTriggerEventData(long timeMillis, int count) {
        this.timeMillis = timeMillis;
        this.count = count;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        // Only timeMillis moves, by the wall-clock offset, so 1000 plus 250 gives 1250. count is
        // copied unchanged, and offsetNanos is unused.
        return new RecordedTriggerEventData(timeMillis + offsetMillis, count);
    }

    @Override
    public long getTimestamp() {
        return timeMillis;
    }

    @Override
    public int getSensorType() {
        return count;
    }
}
