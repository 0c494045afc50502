/*
 * Sets up a BaseSensorConverter for the game rotation vector sensor. It supplies the flow source,
 * the mapper and the clock, and turns each SensorEvent into quaternion data.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

internal class SensorEventCollector(
    val sensorProvider: FlowFactory,
    val dataConverter: SensorEventMapper,
    val timeProvider: ClockSource) : BaseSensorConverter() {
    override fun getConfig() = dataConverter
    override fun getSensorSource() = sensorProvider
    override fun getDispatcher() = timeProvider
    override fun SensorEventMapper.toData(event: SensorEvent): BaseData {
        // Conversion is delegated to SensorEventMapper.toQuaternionData, with this class passed as
        // the second argument.
        return SensorEventMapper.toQuaternionData(event,SensorEventCollector::class)
    }

    override fun getSensorType(): Int = Sensor.TYPE_GAME_ROTATION_VECTOR
}
