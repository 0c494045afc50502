package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.TickFileManager

/**
 * Starting the tick-file manager uploads every tick file on disk.
 */
internal class TickFilesStartLambda(private val owner: TickFileManager) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.uploader.refresh()
    }
}
