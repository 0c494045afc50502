/*
 * Turns a raw sensor reading into a LocationData record, mixing the reading's own fields with
 * device state read at call time: battery level and charging flag, a readiness flag, audio route,
 * connection type and the clock's hour offset. The reading's timestamp is only used to pick that
 * offset. The result also carries the collector class and the original reading.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlin.math.abs

internal class LocationDataFactory(
    private val audioContextProvider: AudioRouteType,
    private val connectivityUtil: ConnectionTypeProvider,
    private val batteryInfo: BatteryInfo,
    private val wifiInfo: ReadinessCheck,
    private val timeProvider: ClockSource,
    private val buildMaster: DeviceInfo,
) {
    fun buildLocationData(
        sensorReading2: SensorReading2,
        collectorOrigin: kotlin.reflect.KClass<*>,
    ): LocationData {
        var timestamp = sensorReading2.timestamp
        val millis = timeProvider.currentMillis
        // Readings more than a day away from the current time fall back to the current time
        if (abs(millis - timestamp) > 86400000L) {
            // Example: a timestamp of 0 when now is 100000000 differs by more than 86400000, so
            // the offset is computed for now instead.
            timestamp = millis
        }
        val duration = sensorReading2.duration
        val batteryLevel = batteryInfo.batteryLevel
        val altitude = sensorReading2.altitude
        val variance = sensorReading2.variance
        val scale = sensorReading2.scale
        val threshold = sensorReading2.threshold
        // Charging and readiness are stored as 1 or 0 rather than as Booleans.
        val i = if (batteryInfo.isCharging) 1 else 0
        val activityName = sensorReading2.label ?: "UNKNOWN"
        // The bearing is replaced by -1 when the reading is disabled, or when bearing <= 0,
        // duration is exactly 0 and variance >= 10 all hold together. Example: enabled, bearing
        // 0.0, duration 0.0, variance 12 gives -1; the same reading with variance 5 keeps 0.0.
        val bearing =
            if (sensorReading2.isEnabled &&
                (!(sensorReading2.bearing <= 0.0) || sensorReading2.duration != 0.0 || !(sensorReading2.variance >= 10.0f))
            ) {
                sensorReading2.bearing
            } else {
                -1.0f
            }
        val elapsedTime = sensorReading2.elapsedTime
        val offsetHours = timeProvider.getOffsetHours(timestamp)
        val accuracy = sensorReading2.accuracy
        val isReady = if (wifiInfo.isReady) 1 else 0
        val routeName = audioContextProvider.routeName
        val connectionType = connectivityUtil.connectionType.name
        // Arguments are positional, so their order must match the LocationData constructor; the
        // last three are fixed constants, not taken from the reading.
        val locationData =
            LocationData(
                duration,
                batteryLevel,
                altitude,
                variance,
                scale,
                threshold,
                i,
                bearing,
                activityName,
                elapsedTime,
                offsetHours,
                accuracy,
                isReady,
                routeName,
                connectionType,
                "5.8.2",
                "UNKNOWN",
                0L,
            )
        // Both properties are set after construction, so the returned record points back to the
        // collector class and the reading it came from.
        locationData.collectorOrigin = collectorOrigin
        locationData.osLocation = sensorReading2
        return locationData
    }
}
