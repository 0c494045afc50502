package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingConfiguration
import app.sensor.SensorEngine2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope

/**
 * The job of an enabled engine: launches the startup stages for the configuration snapshot taken
 * at enable time and lasts until all of them end or the job is cancelled by a disable. A snapshot
 * that the current configuration has replaced meanwhile launches no stage and restarts the engine
 * on the new one (CurrentConfigPublisher restarts it for the later changes).
 */
internal class SensorEngineRunBlock(
    private val engine: SensorEngine2,
    private val configuration: RecordingConfiguration,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        engine.runningConfiguration = configuration
        try {
            if (engine.currentConfigProvider.state != configuration) {
                // The stale job starts no stage: it waits for the restart's switch-off, so a
                // playback or recording asked for meanwhile starts in the new job.
                engine.restart()
                awaitCancellation()
            }
            coroutineScope {
                StartupLaunchLambda(this, configuration, engine)
            }
        } finally {
            engine.runningConfiguration = null
        }
    }
}
