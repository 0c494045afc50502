package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/** A payload of a type this version does not know; it is skipped on playback. */
public final class RecordedUnknownData implements Payload {
    public static final RecordedUnknownData INSTANCE = new RecordedUnknownData();
    public final PayloadType type = PayloadType.UNKNOWN;

    private RecordedUnknownData() {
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
