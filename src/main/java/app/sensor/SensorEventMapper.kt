package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlin.jvm.internal.b_2

object SensorEventMapper {
    @JvmStatic
    fun toQuaternionData(event: SensorEvent, collectorOrigin: b_2): QuaternionData {
        // Android orders rotation values x, y, z, then w at index 3. Fewer than four values
        // throws.
        return QuaternionData(
            timestamp = event.timestamp,
            w = event.values[3],
            x = event.values[0],
            y = event.values[1],
            z = event.values[2],
            packageName = "UNKNOWN",
            offsetMinutes = 0L
        ).apply { this.collectorOrigin = collectorOrigin }
    }
}
