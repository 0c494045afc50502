/*
 * Converts typed sensor samples into float arrays and records them in the filter engine under a
 * numeric id per sample type. Data enters through processSafely, which wraps dispatchSensorData
 * and logs any failure instead of rethrowing it. The inherited collect override always throws, so
 * within this class recordFloats is reached only through the dispatch path. createHandler wraps
 * this instance in ProcessorFlowAdapter.
 */
package app.sensor

import app.sensor.ProcessorFlowAdapter
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import kotlinx.coroutines.CoroutineScope
import r4.Function1Like
import java.util.concurrent.TimeUnit

class FilterDataProcessor(
    val filterEngine: FilterEngineApi,
    val currentConfigProvider: StateProvider,
    coroutineScope: CoroutineScope
) : SensorCollector2<FilterEngineConfiguration>(coroutineScope) {

    /**
     * Catching Throwable means one failing sample is logged, with the processor and data-type
     * names, and then dropped without ending the caller.
     */
    suspend fun processSafely(data: BaseData, configuration: FilterEngineConfiguration?) {
        try {
            dispatchSensorData(data, configuration)
        } catch (t: Throwable) {
            LogBroadcaster.logError(FilterDataProcessor::class.java.simpleName,
                "Processing failure",
                hashMapOf("processor" to this::class.java.simpleName,
                    "data_type" to data::class.java.simpleName),
                t)
        }
    }

    override suspend fun collect(configuration: FilterEngineConfiguration, data: BaseData): BaseData {
        // Always throws IllegalStateException, so any caller that invokes collect on this class
        // fails.
        throw IllegalStateException("unused")
    }

    // Forwards sensor samples (timestamps in microseconds) to the filter engine when enabled and rate is 1
    suspend fun dispatchSensorData(data: BaseData, configuration: FilterEngineConfiguration?) {
        // Both gates are checked on every call. A null configuration fails the rate check because
        // null != 1, and a rate of 2 likewise drops the sample.
        val isEnabled = this.currentConfigProvider.state.javaSideFeSensorCollection
        if (!isEnabled) return
        if (configuration?.rate != 1) return
        when (data) {
            is AccelerometerData -> {
                // toMicros truncates; for example, 1_500_000_999 ns becomes 1_500_000 µs.
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                // All three axes are negated; only the gravity branch does the same, the other
                // types pass their values unchanged.
                val values = floatArrayOf(-data.xAccel, -data.yAccel, -data.zAccel)
                this.filterEngine.recordFloats(1, timestamp, values)
            }
            is GyroscopeData -> {
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                val values = floatArrayOf(data.xGyroscope, data.yGyroscope, data.zGyroscope)
                this.filterEngine.recordFloats(4, timestamp, values)
            }
            is PressureData -> {
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                // The value is scaled by 0.1 and padded with zeros to three floats, so 1013.0
                // becomes [101.3, 0, 0].
                val values = floatArrayOf(data.pressure * 0.1f, 0f, 0f)
                this.filterEngine.recordFloats(6, timestamp, values)
            }
            is MagnetometerData -> {
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                val values = floatArrayOf(data.xUncalibrated, data.yUncalibrated, data.zUncalibrated)
                this.filterEngine.recordFloats(14, timestamp, values)
            }
            is GravityData -> {
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                val values = floatArrayOf(-data.xAccel, -data.yAccel, -data.zAccel)
                this.filterEngine.recordFloats(9, timestamp, values)
            }
            is QuaternionData -> {
                val timestamp = TimeUnit.NANOSECONDS.toMicros(data.timestamp)
                // This is the only branch that sends four floats instead of three.
                val values = floatArrayOf(data.x, data.y, data.z, data.w)
                this.filterEngine.recordFloats(105, timestamp, values)
            }
            else -> return
        }
    }

    override fun createHandler(): kotlin.Function<*> = ProcessorFlowAdapter(this)
}
