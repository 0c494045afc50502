/*
 * Holds a phone state index for playback. It has no time of its own, so build returns the same
 * instance whatever the offsets.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/** A phone (call) state, by its index. */
public final class RecordedPhoneData implements Payload {
    public final PayloadType type = PayloadType.PHONE;
    public final int index;

    public RecordedPhoneData(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public PayloadType getType() {
        return type;
    }

    @Override
    public Payload build(long offsetMillis, long offsetNanos) {
        return this;
    }
}
