/*
 * Produces a StateTimeoutData once a configured number of seconds has passed, through the suspend
 * handler that createHandler returns. The handler suspends for the timeout, logs the expiry and
 * stamps the result with the clock's current nanoseconds.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StateTimeoutHandler(
    private val timeProvider: ClockSource,
    coroutineScope: CoroutineScope
) : SensorCollector2<StateTimeoutConfiguration>(coroutineScope) {

    // Timeouts are produced only through the handler returned by createHandler().
    override suspend fun collect(config: StateTimeoutConfiguration, baseData: BaseData): BaseData {
        error("unused")
    }

    override fun createHandler(): suspend (StateTimeoutConfiguration) -> BaseData = { config -> awaitTimeout(config) }

    private suspend fun awaitTimeout(config: StateTimeoutConfiguration): StateTimeoutData {
        // Seconds are converted to milliseconds for delay, so 30 becomes 30,000 ms. A zero timeout
        // resumes at once, and cancellation during the wait produces no data.
        val millis = TimeUnit.SECONDS.toMillis(config.timeoutSeconds.toLong())
        delay(millis)
        LogBroadcaster.logDebug(
            StateTimeoutHandler::class.java.simpleName, "State timeout expired." , mapOf(), null
        )
        // The timestamp is read after the wait, so it marks when the timeout expired rather than
        // when it started.
        return StateTimeoutData(
            timeProvider.getCurrentNanos()
        )
    }
}
