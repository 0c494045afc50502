package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Location as the engine can use it; the heartbeat and the permission snapshot store the ordinal
 * (0 to 3) as the GPS code. ON is ordinal 1: the UBI mode starts warming up then, and requesting a
 * location otherwise (ModeStateBuilder).
 */
enum class GpsState {
    OFF,
    ON,
    FOREGROUND_ONLY,
    NO_PERMISSION,
}
