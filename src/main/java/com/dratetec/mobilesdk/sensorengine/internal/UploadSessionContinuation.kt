/*
 * Running it calls the owner's process with two null arguments and returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DataSink

internal class UploadSessionContinuation(private val owner: DataSink) {

    suspend fun run() =
        owner.process(null, null)
}
