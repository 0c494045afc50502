package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import app.sensor.ActivityRecognitionReceiver
import app.sensor.GoogleActivityRecognition
import com.google.android.gms.internal.location.a_2
import com.google.android.gms.internal.location.c_2
import listener.TaskListener
import remote.ApiCallBuilder

internal class ReceiverUnregisterAction(
    private val owner: GoogleActivityRecognition,
    private val receiver: ActivityRecognitionReceiver,
    private val pendingIntent: PendingIntent,
) {

    fun run() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered,
        // and then the remote call is never sent.
        owner.context.unregisterReceiver(receiver)
        // Throws ClassCastException if the client is any other type.
        val client = owner.activityRecognitionClient as a_2
        // Remote call for the pending intent, sent under method key 2402
        val builder = ApiCallBuilder.create()
        builder.remoteCall = c_2(1, pendingIntent)
        builder.methodKey = 2402
        client
            .c(1, builder.build())
            .m(TaskListener(11))
    }
}
