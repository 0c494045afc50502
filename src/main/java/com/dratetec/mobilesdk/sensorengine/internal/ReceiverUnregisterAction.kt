package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import app.sensor.ActivityRecognitionReceiver
import app.sensor.GoogleActivityRecognition

internal class ReceiverUnregisterAction(
    private val owner: GoogleActivityRecognition,
    private val receiver: ActivityRecognitionReceiver,
    private val pendingIntent: PendingIntent,
) {

    fun run() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // and then the remote call is never sent.
        owner.context.unregisterReceiver(receiver)
        // Remote call for the pending intent (method key 2402 in Play Services)
        owner.activityRecognitionClient.removeActivityUpdates(pendingIntent)
    }
}
