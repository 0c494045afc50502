/*
 * Running it calls the owner's execute with a null argument and returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PipelineRunner

internal class SuspendCallContinuation(private val owner: PipelineRunner) {

    suspend fun run() =
        owner.execute(null)
}
