/*
 * Supplies a BaseSensorConverter with the rotation-vector sensor type, sensor source, mapper and
 * clock it needs, and turns each SensorEvent into quaternion data.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class SensorEventMapper2(
    private val sensorProvider: FlowFactory,
    private val dataConverter: SensorEventMapper,
    private val timeProvider: ClockSource,
) : BaseSensorConverter() {
    /**
     * The receiver is not used; conversion goes through SensorEventMapper.toQuaternionData.
     */
    override fun SensorEventMapper.toData(event: SensorEvent): BaseData {
        return SensorEventMapper.toQuaternionData(
            event,
            SensorEventMapper2::class,
        )
    }

    override fun getConfig(): SensorEventMapper {
        return dataConverter
    }

    override fun getSensorType(): Int {
        // TYPE_ROTATION_VECTOR is the Android sensor whose values describe device orientation,
        // which is why the events are converted to quaternion data.
        return Sensor.TYPE_ROTATION_VECTOR
    }

    override fun getSensorSource(): FlowFactory {
        return sensorProvider
    }

    override fun getDispatcher(): ClockSource {
        return timeProvider
    }
}
