package com.dratetec.mobilesdk.sensorengine.internal

import java.io.IOException
import app.sensor.SensorRecorder

internal class ReadEmitContinuation(private val owner: SensorRecorder) :
    suspend () -> Any? {
    @Throws(IOException::class)
    override suspend fun invoke(): Any? {
        // An IOException from openStream is not caught and reaches the caller.
        val result = owner.openStream(null)
        return result
    }
}
