package com.dratetec.mobilesdk.sensorengine.internal;

/**
 * How the host wants the engine to record (RecordingStateHolder2.apply): automatically, as the
 * engine mode's state machine decides, under the host's manual control, or not at all (paused).
 */
public enum RecordingMode {
    AUTOMATIC,
    MANUAL,
    PAUSED
}
