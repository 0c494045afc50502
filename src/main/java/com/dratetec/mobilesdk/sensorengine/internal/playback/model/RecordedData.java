package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/** One entry of a recording: the wall-clock time it was recorded at and what was recorded. */
public final class RecordedData {
    public final long recordedMillis;
    public final Payload payload;

    public RecordedData(long recordedMillis, Payload payload) {
        this.recordedMillis = recordedMillis;
        this.payload = payload;
    }

    public long getStartOffsetMillis() {
        return recordedMillis;
    }

    public Payload getPayloadBuilder() {
        return payload;
    }
}
