package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * What the engine does with its live input: nothing extra, replay a recording in its place, or
 * record it to a file.
 */
public enum RecordingMode {
    NONE,
    PLAYBACK,
    RECORD
}
