package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.CrashDetectionController
import app.sensor.FlowMapper
import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * Crash detection, run by [CrashDetectionController.run]: while [CrashDetectionController.crashDetectionEnabler]
 * is true, the filter engine's events from the controller's event channel are decoded into
 * impacts (FlowMapper case 4, ImpactDataLookup) and each impact is emitted to the controller's
 * pending events.
 */
internal class CrashDetectionTask(
    private val controller: CrashDetectionController,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.crashDetectionEnabler.flow.collectLatest { enabled ->
            if (enabled == true) {
                @Suppress("UNCHECKED_CAST")
                val impacts = FlowMapper(controller.eventChannel, controller, 4) as Flow<ImpactData?>
                impacts.collect { impact ->
                    if (impact != null) controller.pendingEvents.emit(impact)
                }
            }
        }
    }
}
