package com.dratetec.mobilesdk.sensorengine.internal

import android.os.HandlerThread

/** Starts the background thread on which sensor events are delivered. */
internal object WorkerHandlerInitializer : () -> HandlerThread {
    override fun invoke(): HandlerThread = HandlerThread("SensorEngineSensorThread").apply { start() }
}
