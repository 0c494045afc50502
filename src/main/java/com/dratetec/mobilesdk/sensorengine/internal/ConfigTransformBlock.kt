package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.ScreenConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Emits the latest screen-unlocked value (1 unlocked, 0 not); with the configuration's timer on it
 * is emitted again every [ScreenConfiguration.seconds] until a new value replaces it.
 */
internal class ConfigTransformBlock(
    private val configuration: ScreenConfiguration,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(value)
        if (configuration.timerOn) {
            while (true) {
                delay(configuration.seconds * 1000L)
                collector.emit(value)
            }
        }
    }
}
