package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.PhoneConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * Emits the latest phone-call value (1 in a call, 0 not) at once and then again every ten seconds
 * (PhoneConfiguration: timerOn=true, seconds=10, initialDelaySeconds=0) until a new value
 * replaces it.
 */
internal class PhoneTupleMapper(
    private val configuration: PhoneConfiguration,
    continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        while (true) {
            collector.emit(value)
            delay(TimeUnit.SECONDS.toMillis(10L))
        }
    }
}
