/*
 * Running it calls enableSensorEngine(false) on the owning engine and returns that call's result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2

internal class MutexLockContinuation2(private val owner: SensorEngine2) {

    suspend fun run() =
        owner.enableSensorEngine(false)
}
