/*
 * Producer body that turns activity-recognition updates into channel elements. It registers an
 * ActivityRecognitionReceiver that feeds the producer scope, asks the activity recognition client
 * to send updates through the PendingIntent at intervalMillis, and attaches listeners that react
 * on the same scope. It then suspends until the channel closes and runs ReceiverUnregisterAction
 * with the owner, receiver and pending intent.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.IntentFilter
import compat.ReceiverCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.sensor.ActivityRecognitionReceiver
import app.sensor.ActivityUpdateListener
import app.sensor.GoogleActivityRecognition

internal class LocationUpdateRegistrar(
    private val owner: GoogleActivityRecognition,
    private val filter: IntentFilter,
    private val intervalMillis: Long,
    private val pendingIntent: PendingIntent,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(args1: ProducerScope<Any?>) {
        val receiver = ActivityRecognitionReceiver(args1)
        // The receiver is registered before updates are requested, so broadcasts that arrive right
        // after the request are not missed. The handler and the final 4 are passed through to
        // ReceiverCompat.
        ReceiverCompat.registerReceiver(
            owner.context,
            receiver,
            filter,
            owner.handlerProvider.handler,
            4,
        )
        // Listener kind 0 handles cancellation, kind 1 handles failure.
        owner
            .activityRecognitionClient
            .requestActivityUpdates(intervalMillis, pendingIntent)
            .addOnCanceledListener(ActivityUpdateListener(args1, 0))
            .addOnFailureListener(ActivityUpdateListener(args1, 1))
        // awaitClose keeps the producer running. Without it the block would return and the channel
        // would close right after setup. The cleanup block runs once, whether the channel is
        // closed or the collector is cancelled.
        args1.awaitClose { ReceiverUnregisterAction(owner, receiver, pendingIntent).run() }
    }
}
