package com.dratetec.mobilesdk.sensorengine.internal

import sensor.UploadStep

internal class UploadSessionContinuation(private val owner: UploadStep) {

    /**
     * Both arguments are always null.
     */
    suspend fun run() =
        owner.process(null, null)
}
