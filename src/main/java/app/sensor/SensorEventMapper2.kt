package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

class SensorEventMapper2(
    private val sensorProvider: SensorProvider,
    private val dataConverter: DataConverter,
    private val timeProvider: TimeProvider2,
) : BaseSensorConverter() {
    /**
     * The receiver is not used; conversion goes through DataConverter.toQuaternionData.
     */
    override fun DataConverter.toData(event: SensorEvent): BaseData {
        return DataConverter.toQuaternionData(
            event,
            SensorEventMapper2::class,
        )
    }

    override fun getConfig(): DataConverter {
        return dataConverter
    }

    override fun getSensorType(): Int {
        // Rotation-vector events carry quaternion components, which is why toData builds
        // quaternion data.
        return Sensor.TYPE_ROTATION_VECTOR
    }

    override fun getSensorSource(): SensorProvider {
        return sensorProvider
    }

    override fun getDispatcher(): TimeProvider2 {
        return timeProvider
    }
}
