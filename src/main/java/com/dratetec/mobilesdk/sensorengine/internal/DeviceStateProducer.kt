package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.DeviceStateMonitor
import app.sensor.OsScreenState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Body of the screen state flow: reads whether the keyguard is locked and the screen interactive
 * every [intervalMillis] for as long as the flow is collected.
 */
internal class DeviceStateProducer(
    private val monitor: DeviceStateMonitor,
    private val intervalMillis: Long,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            collector.emit(OsScreenState(monitor.keyguardManager.isKeyguardLocked, monitor.powerManager.isInteractive))
            delay(intervalMillis)
        }
    }
}
