package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class SensorEventCollector(
    override val sensorProvider: SensorProvider,
    override val dataConverter: DataConverter,
    override val timeProvider: TimeProvider2) : BaseSensorConverter() {
    /**
     * Every event from this sensor is turned into quaternion data.
     */
    override fun DataConverter.toData(event: SensorEvent): BaseData {
        return DataConverter.toQuaternionData(event,SensorEventCollector::class)
    }

    /**
     * Only the game rotation vector sensor is read by this converter.
     */
    override val sensorType: Int = Sensor.TYPE_GAME_ROTATION_VECTOR
}
