package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * The job of an enabled engine: launches the startup stages for the configuration snapshot taken
 * at enable time and lasts until all of them end or the job is cancelled by a disable.
 */
internal class SensorEngineRunBlock(
    private val engine: SensorEngine2,
    private val configuration: RecordingConfiguration,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            StartupLaunchLambda(this, configuration, engine)
        }
    }
}
