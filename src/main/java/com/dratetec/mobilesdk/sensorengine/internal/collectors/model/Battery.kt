package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

/** A record that carries the battery level at the time it was recorded. */
interface Battery {
    val batteryLevel: Float
}
