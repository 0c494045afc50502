package com.dratetec.mobilesdk.sensorengine.internal.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sensor.LogBroadcaster
import app.sensor.SensorController

/**
 * Receives `ACTION_START_FOREGROUND`, as a local broadcast from the foreground controller or from
 * the wake-up geofence's pending intent, and asks the engine's service starter to start the
 * recording service in the foreground. The starter is the one the running engine created; a
 * receiver made by the system (manifest entry) uses the last one created.
 */
class RecordingServiceStarterReceiver @JvmOverloads constructor(
    private val serviceStarter: SensorController? = null,
) : BroadcastReceiver() {
    init {
        if (serviceStarter != null) {
            lastServiceStarter = serviceStarter
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != ACTION_START_FOREGROUND) return
        val starter = serviceStarter ?: lastServiceStarter
        LogBroadcaster.logDebug(
            RecordingServiceStarterReceiver::class.java.simpleName,
            "Start foreground received",
            mapOf("engineRunning" to (starter != null).toString()),
        )
        starter?.start()
    }

    companion object {
        const val STARTER_ID = 0
        const val ACTION_START_FOREGROUND = "com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"

        /** The service starter of the running engine; null until an engine has created one. */
        @JvmStatic
        @Volatile
        var lastServiceStarter: SensorController? = null
    }
}
