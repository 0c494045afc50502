package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

/**
 * The user activity a recognition result names (the Play Services DetectedActivity codes), or
 * UNMATCHED for a code the engine does not know.
 */
enum class DetectedActivityType {
    IN_VEHICLE,
    ON_BICYCLE,
    ON_FOOT,
    STILL,
    UNKNOWN,
    TILTING,
    WALKING,
    RUNNING,
    UNMATCHED,
}
