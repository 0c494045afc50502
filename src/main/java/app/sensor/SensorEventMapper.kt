/*
 * Copies a sensor event's timestamp and first four values into quaternion data, taking the fourth
 * value as w, with an unknown tracking state and a zero id.
 */
package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlin.reflect.KClass

object SensorEventMapper {
    @JvmStatic
    fun toQuaternionData(event: SensorEvent, collectorOrigin: KClass<*>): QuaternionData {
        return QuaternionData(
            timestamp = event.timestamp,
            w = event.values[3],
            x = event.values[0],
            y = event.values[1],
            z = event.values[2],
            trackingState = "UNKNOWN",
            id = 0L
        ).apply { this.collectorOrigin = collectorOrigin }
    }
}
