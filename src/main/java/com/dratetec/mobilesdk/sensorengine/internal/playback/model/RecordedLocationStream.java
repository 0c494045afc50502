package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/** Which location stream a recorded location came from: the primary one or stream B. */
public enum RecordedLocationStream {
    PRIMARY,
    B
}
