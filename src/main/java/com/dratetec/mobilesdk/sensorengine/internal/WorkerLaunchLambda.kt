/*
 * Launches warmup and startup as sibling coroutines in the given scope, so they run concurrently;
 * only the startup Job is returned.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sensor.SensorEngineController2

internal class WorkerLaunchLambda(
    private val owner: SensorEngineController2,
) {
    fun run(scope: CoroutineScope): Job {
        scope.launch { EngineWarmup(owner).invoke(this) }
        return scope.launch { EngineStartup(owner).run() }
    }
}
