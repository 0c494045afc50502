package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import app.sensor.GeofenceEventReceiver
import app.sensor.GeofenceSource
import app.sensor.PendingIntentFlags
import com.google.android.gms.location.GeofencingRequest
import compat.ReceiverCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of GeofenceSource's flow for one request: registers a [GeofenceEventReceiver] for the
 * GEOFENCE_UPDATE broadcast, adds the request's geofences with a PendingIntent that sends that
 * broadcast to this app only, and removes both when the flow closes. A failed add fails the flow.
 */
internal class GeofenceFlowBlock(
    private val owner: GeofenceSource,
    private val request: GeofencingRequest,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        val context = owner.context
        val receiver = GeofenceEventReceiver(channel)
        ReceiverCompat.registerReceiver(
            context,
            receiver,
            GeofenceSource.geofenceIntentFilter,
            owner.lazyHandler.value as Handler,
            4,
        )
        val intent = Intent(GeofenceSource.GEOFENCE_UPDATE_ACTION).setPackage(context.packageName)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntentFlags.PENDING_INTENT_FLAGS or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        owner.geofenceClient
            .addGeofences(request, pendingIntent)
            .addOnFailureListener { channel.close(it) }
        channel.awaitClose {
            context.unregisterReceiver(receiver)
            owner.geofenceClient.removeGeofences(pendingIntent)
        }
    }
}
