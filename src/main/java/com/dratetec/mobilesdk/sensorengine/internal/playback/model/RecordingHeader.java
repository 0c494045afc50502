package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/**
 * The head of a recording: when it started, by the wall clock and by elapsed realtime, and the
 * platform and format version it was written by.
 */
public final class RecordingHeader {
    private final long startMillis;
    private final long startElapsedRealtimeNanos;
    private final String platform;
    private final int version;

    public RecordingHeader(long startMillis, long startElapsedRealtimeNanos) {
        this.startMillis = startMillis;
        this.startElapsedRealtimeNanos = startElapsedRealtimeNanos;
        this.platform = "Android";
        this.version = 1;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getStartElapsedRealtimeNanos() {
        return startElapsedRealtimeNanos;
    }

    public String getPlatform() {
        return platform;
    }

    public int getVersion() {
        return version;
    }
}
