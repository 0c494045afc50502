package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import app.sensor.GeofencePlanter
import app.sensor.PendingIntentFlags
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver

/**
 * Builds the wake-up geofence's PendingIntent: leaving the fence broadcasts
 * `ACTION_START_FOREGROUND` to [RecordingServiceStarterReceiver], which starts the recording
 * service. Request code 2 keeps it apart from the instant geofence's and the activity
 * transitions' PendingIntents. Mutable, so Play Services can add the geofencing event.
 */
internal class GeofencePendingIntentFactory(
    private val owner: GeofencePlanter,
) : () -> PendingIntent {
    override fun invoke(): PendingIntent {
        val context = owner.context
        val intent =
            Intent().apply {
                action = RecordingServiceStarterReceiver.ACTION_START_FOREGROUND
                setClass(context, RecordingServiceStarterReceiver::class.java)
            }
        return PendingIntent.getBroadcast(
            context,
            2,
            intent,
            PendingIntentFlags.PENDING_INTENT_FLAGS or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }
}
