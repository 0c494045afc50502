/*
 * Turns each batch of raw activity entries into detected activities, derives summary confidences
 * from them, and emits one timestamped UserActivityTuple per batch to the wrapped collector. Only
 * the tuple leaves this class, and the per-entry list travels inside it.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedUserActivity
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTuple
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityTupleMapper(
    private val upstream: FlowCollector<Any?>,
    private val tupleFactory: ActivityUpdatesFlow
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A value that is not a TupleBatch throws here, so nothing is emitted for it.
        val snapshot = value as TupleBatch
        with(tupleFactory) {
            val detectedActivities = snapshot.items.map { entry ->
                DetectedUserActivity(
                    userActivityConverter.toActivityType(entry.secondValue),
                    entry.firstValue
                )
            }

            // Highest confidence among IN_VEHICLE entries, or 0 if there are none.
            val vehicleConfidence =
                detectedActivities.filter { it.type == DetectedActivityType.IN_VEHICLE }
                    .maxByOrNull { it.confidence }?.confidence ?: 0
            // UNMATCHED is left out of the top pick. An empty batch, or one with only UNMATCHED
            // entries, gives score 0 and type UNMATCHED.
            val topActivity = detectedActivities.filter { it.type != DetectedActivityType.UNMATCHED }
                .maxByOrNull { it.confidence }
            val topScore = topActivity?.confidence ?: 0
            val topType = topActivity?.type ?: DetectedActivityType.UNMATCHED
            // Takes the first STILL entry in batch order, not the highest one.
            val stillScore = detectedActivities.filter { it.type == DetectedActivityType.STILL }
                .map { it.confidence }.firstOrNull() ?: 0
            // UNMATCHED counts here. With STILL 60, IN_VEHICLE 30 and UNMATCHED 40 as confidences:
            // top is IN_VEHICLE 30, moving 40, still 60 and vehicle 30.
            val movingScore = detectedActivities.filter { it.type != DetectedActivityType.STILL }
                .maxByOrNull { it.confidence }?.confidence ?: 0

            // The timestamp is read when the tuple is built, after the scores are computed.
            upstream.emit(
                UserActivityTuple(
                    helpers.HashUtil.readTime(userActivityConverter.timeProvider),
                    topScore,
                    topType,
                    movingScore,
                    stillScore,
                    vehicleConfidence,
                    detectedActivities
                )
            )
        }
    }
}
