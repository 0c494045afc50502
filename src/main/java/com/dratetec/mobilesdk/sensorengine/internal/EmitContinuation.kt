package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.WifiInfoMapper

internal class EmitContinuation(private val mapper: WifiInfoMapper) {

    /**
     * Always emits null, never a mapped value.
     */
    suspend fun run() =
        mapper.emit(null)
}
