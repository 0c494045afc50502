package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each passive fix into a [LocationTuple] for the filter engine; the fix's time goes through
 * the source's TimestampResolver. (SensorReading2's getters keep AndroidLocation's scrambled names:
 * scale/threshold are latitude/longitude, duration the altitude, variance the accuracy, bearing the
 * speed, altitude the bearing; accuracy, speed and heading the vertical, speed and bearing
 * accuracies, present when isStale, isValid and isActive.)
 */
class LocationTupleFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val source: LocationTupleSource,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val fix = value as SensorReading2
        downstream.emit(
            LocationTuple(
                source.tupleConverter.resolve(fix.timestamp),
                fix.scale,
                fix.threshold,
                fix.duration,
                fix.variance.toDouble(),
                fix.bearing.toDouble(),
                fix.altitude.toDouble(),
                if (fix.isStale) fix.accuracy.toDouble() else null,
                if (fix.isValid) fix.speed.toDouble() else null,
                if (fix.isActive) fix.heading.toDouble() else null,
                fix.label == "fused",
            ),
        )
    }
}
