package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import app.sensor.ActivityTransitionManager
import app.sensor.PendingIntentFlags
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver

/**
 * Builds the PendingIntent of the instant activity transitions: a broadcast of
 * `ACTION_START_FOREGROUND` to [RecordingServiceStarterReceiver], which starts the recording
 * service, the same wake-up path as the instant geofence. Request code 1 keeps it apart from the
 * geofence's PendingIntent.
 */
internal class PendingIntentFactory(
    private val owner: ActivityTransitionManager,
) : () -> PendingIntent {
    override fun invoke(): PendingIntent = recordingStartBroadcast(owner.context, 1)
}

/**
 * A broadcast of `ACTION_START_FOREGROUND` to [RecordingServiceStarterReceiver] under [requestCode],
 * the wake-up path of the activity transitions and the geofences.
 */
internal fun recordingStartBroadcast(context: android.content.Context, requestCode: Int): PendingIntent {
    val intent =
        Intent().apply {
            action = RecordingServiceStarterReceiver.ACTION_START_FOREGROUND
            setClass(context, RecordingServiceStarterReceiver::class.java)
        }
    return PendingIntent.getBroadcast(
        context,
        requestCode,
        intent,
        PendingIntentFlags.PENDING_INTENT_FLAGS or PendingIntent.FLAG_UPDATE_CURRENT,
    )
}
