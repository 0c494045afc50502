package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ActivityTransitionReceiver
import app.sensor.ActivityUpdateListener
import app.sensor.GoogleActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import compat.ReceiverCompat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Body of the activity-transition flow: registers an [ActivityTransitionReceiver] for the
 * transition broadcast, requests enter and exit transitions of in-vehicle, on-bicycle, still,
 * walking and running through the transition PendingIntent, and undoes both when the flow closes.
 * [state] is the flag the caller asked the flow for.
 */
class TransitionUpdateRegistrar(
    private val owner: GoogleActivityRecognition,
    private val state: Boolean,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(channel: ProducerScope<Any?>) {
        val receiver = ActivityTransitionReceiver(channel)
        ReceiverCompat.registerReceiver(
            owner.context,
            receiver,
            GoogleActivityRecognition.UA_TRANSITION_TUPLE_FILTER,
            owner.handlerProvider.handler,
            4,
        )
        val transitions = ArrayList<ActivityTransition>()
        for (activityType in intArrayOf(0, 1, 3, 7, 8)) {
            for (transitionType in intArrayOf(0, 1)) {
                transitions.add(
                    ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(transitionType).build(),
                )
            }
        }
        // Kinds 2 and 3 report cancellation and failure as transition-update errors.
        owner.activityRecognitionClient
            .requestActivityTransitionUpdates(ActivityTransitionRequest(transitions), owner.transitionUpdateIntent)
            .addOnCanceledListener(ActivityUpdateListener(channel, 2))
            .addOnFailureListener(ActivityUpdateListener(channel, 3))
        channel.awaitClose {
            owner.context.unregisterReceiver(receiver)
            owner.activityRecognitionClient.removeActivityTransitionUpdates(owner.transitionUpdateIntent)
        }
    }
}
