/*
 * Converts a batch of raw activity-recognition items into enter or exit transition tuples and
 * forwards only the newest one. Each item's first value becomes an activity type through the
 * converter. Its timestamp is converted from nanoseconds to milliseconds, and the tuples are
 * sorted on that value.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionType
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

internal class UserActivityTransitionMapper(
    private val downstream: FlowCollector<Any?>,
    private val converter: ActivityRecognitionFlow
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val userActivityConverter = converter.userActivityConverter
        // value must be an ItemSource; the cast fails for null or any other type.
        val tuples = (value as ItemSource).items.mapNotNull {
            // Transition type 0 is an enter, 1 an exit; any other value is skipped
            when (it.secondValue) {
                // A timestamp of 2_500_000_000 ns becomes 2500 ms; toMillis drops any
                // sub-millisecond remainder.
                0 -> UserActivityTransitionTuple(
                    UserActivityTransitionType.ENTER,
                    userActivityConverter.toActivityType(it.firstValue),
                    TimeUnit.NANOSECONDS.toMillis(it.timestamp)
                )

                1 -> UserActivityTransitionTuple(
                    UserActivityTransitionType.EXIT,
                    userActivityConverter.toActivityType(it.firstValue),
                    TimeUnit.NANOSECONDS.toMillis(it.timestamp)
                )

                else -> null
            }
        }
        // Only the latest transition goes downstream. The whole sorted list is logged
        // as a warning before that happens.
        tuples.sortedWith(compareByDescending { it.elapsedRealtimeMillis })
            .also { transitions ->
                LogBroadcaster.logWarning(
                    transitions::class.java.simpleName,
                    "user activity transitions",
                    mapOf(Pair("transitions", transitions.toString()))
                )
            }
            .firstOrNull()?.let {
                // An empty batch, or one holding only skipped transition types, emits nothing.
                downstream.emit(it)
            }
    }
}
