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
        // Throws ClassCastException if the value is not a TupleBatch.
        val snapshot = value as TupleBatch
        with(tupleFactory) {
            val detectedActivities = snapshot.items.map { entry ->
                DetectedUserActivity(
                    userActivityConverter.toActivityType(entry.secondValue),
                    entry.firstValue
                )
            }

            // Highest a() among IN_VEHICLE entries, or 0 if there are none.
            val vehicleConfidence =
                detectedActivities.filter { it.b() == DetectedActivityType.IN_VEHICLE }
                    .maxByOrNull { it.a() }?.a() ?: 0
            // UNMATCHED never wins; with nothing else the result is score 0 and type UNMATCHED.
            val topActivity = detectedActivities.filter { it.b() != DetectedActivityType.UNMATCHED }
                .maxByOrNull { it.a() }
            val topScore = topActivity?.a() ?: 0
            val topType = topActivity?.b() ?: DetectedActivityType.UNMATCHED
            // Takes the first STILL entry, not the largest.
            val stillScore = detectedActivities.filter { it.b() == DetectedActivityType.STILL }
                .map { it.a() }.firstOrNull() ?: 0
            // UNMATCHED counts here. With STILL 60, IN_VEHICLE 30 and UNMATCHED 40 as a() values:
            // top is IN_VEHICLE 30, moving 40, still 60 and vehicle 30.
            val movingScore = detectedActivities.filter { it.b() != DetectedActivityType.STILL }
                .maxByOrNull { it.a() }?.a() ?: 0

            upstream.emit(
                UserActivityTuple(
                    userActivityConverter.timeProvider.now(),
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
