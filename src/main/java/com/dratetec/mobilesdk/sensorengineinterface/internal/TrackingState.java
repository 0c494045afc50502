package com.dratetec.mobilesdk.sensorengineinterface.internal;

/**
 * Whether the engine tracks: fully, only collecting data, or not at all.
 */
public enum TrackingState {
    ON,
    COLLECT_ONLY,
    OFF
}
