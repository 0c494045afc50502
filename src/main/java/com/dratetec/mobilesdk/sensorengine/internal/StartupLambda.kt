/*
 * Suspends until the engine's metric collection finishes executing.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.SensorEngine2

internal class StartupLambda(
    private val engine: SensorEngine2,
) {
    suspend fun run() {
        engine.metricCollection.execute()
    }
}
