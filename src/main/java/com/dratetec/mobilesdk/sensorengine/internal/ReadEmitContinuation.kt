/*
 * Suspend lambda that returns whatever the owner's openStream gives for the Uri. An IOException
 * from opening is passed on to the caller.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import java.io.IOException
import app.sensor.SensorRecorder

internal class ReadEmitContinuation(private val owner: SensorRecorder, private val uri: android.net.Uri) :
    suspend () -> Any? {
    @Throws(IOException::class)
    override suspend fun invoke(): Any? {
        val result = owner.openStream(uri)
        return result
    }
}
