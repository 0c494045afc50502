package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CrashDetectionController
import com.talvario.FilterEngine.EngineEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * The producer of [CrashDetectionController.eventChannel]: while the channel is collected, the
 * JSON of each event the filter engine reports is sent into it; when collection ends the filter
 * engine's listeners are removed again.
 */
internal class CrashEventsProducer(
    private val controller: CrashDetectionController,
    continuation: Continuation<*>?,
) : suspend (ProducerScope<String?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<String?>) {
        controller.filterEngine.setListeners(null, EngineEventListener { _, json -> scope.trySend(json) })
        scope.awaitClose { controller.filterEngine.setListeners(null, null) }
    }
}
