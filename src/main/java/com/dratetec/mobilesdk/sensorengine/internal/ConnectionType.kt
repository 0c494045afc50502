package com.dratetec.mobilesdk.sensorengine.internal

/** The device's connection type; its name is written as a location's network field. */
enum class ConnectionType {
    NONE,
    WIFI,
    CELL_2G,
    CELL_3G,
    CELL_4G,
    CELL_5G,
    UNKNOWN,
}
