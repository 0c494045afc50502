package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import app.sensor.GeofencePlanter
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
    override fun invoke(): PendingIntent = recordingStartBroadcast(owner.context, 2)
}
