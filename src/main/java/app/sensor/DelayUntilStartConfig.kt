package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.StartDelayMode

/**
 * How long StartStopTupleTracker holds a filter-engine tuple that comes before a drive's start
 * tuple: the hold time of [mode].
 */
class DelayUntilStartConfig(val mode: StartDelayMode) {
    val maxDelayMillis: Long
        get() = mode.maxDelayMillis
}
