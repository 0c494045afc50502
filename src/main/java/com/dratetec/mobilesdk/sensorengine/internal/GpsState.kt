package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Location as the engine can use it; the heartbeat and the permission snapshot store the ordinal
 * (0 to 3) as the GPS code.
 */
enum class GpsState {
    OFF,
    NO_PERMISSION,
    FOREGROUND_ONLY,
    ON,
}
