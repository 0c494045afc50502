package com.dratetec.mobilesdk.sensorengine.internal.playback.model;

/** The kind of a recorded payload, written as its "type" in a recording. */
public enum PayloadType {
    SENSOR,
    LOCATION,
    ACTIVITY,
    TRIGGER,
    GEOFENCING_EVENT,
    PHONE,
    DISPLAY,
    UNKNOWN
}
