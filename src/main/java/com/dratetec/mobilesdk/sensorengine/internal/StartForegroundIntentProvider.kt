/*
 * Builds a PendingIntent that broadcasts the start-foreground action explicitly to
 * RecordingServiceStarterReceiver, using the context the geofence manager holds.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import app.sensor.GeofenceManager
import app.sensor.PendingIntentFlags

internal class StartForegroundIntentProvider(
    private val contextHolder: GeofenceManager,
) : () -> PendingIntent {
    override fun invoke(): PendingIntent {
        val starterId = RecordingServiceStarterReceiver.STARTER_ID
        val context = contextHolder.context
        // FLAG_UPDATE_CURRENT updates an existing matching PendingIntent instead of creating
        // another. With request code 0 and a fixed action and class, every call matches the same
        // one.
        val flags = PendingIntentFlags.PENDING_INTENT_FLAGS or PendingIntent.FLAG_UPDATE_CURRENT
        val intent =
           Intent().apply {
              action = "com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND"
              setClass(context, RecordingServiceStarterReceiver::class.java)
           }
        return PendingIntent.getBroadcast(context, 0, intent, flags)
    }
}
