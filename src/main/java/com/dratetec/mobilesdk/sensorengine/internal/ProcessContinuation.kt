/*
 * Suspend lambda that runs the owner's uploadAll and returns once that call finishes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.UploadScheduler

internal class ProcessContinuation(private val owner: UploadScheduler) :
    suspend () -> Unit {
    override suspend fun invoke() {
        owner.uploadAll()
    }
}
