package app.sensor

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorCollectorFlow
import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorNullException
import com.dratetec.mobilesdk.sensorengine.internal.ListenerRegistrationException
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorFailData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStopData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Base of the hardware sensor collectors: reads [getSensorType] from [getSensorSource] at the rate
 * its configuration gives and turns each event into a record with [toData]. The flow starts with a
 * start marker, ends with a stop marker, and a failure (a missing sensor, a refused listener) is
 * reported and ends only this collector's flow with a fail marker.
 */
abstract class BaseSensorConverter : FlowSource() {
    abstract fun SensorEventMapper.toData(event: SensorEvent): BaseData

    abstract fun getConfig(): SensorEventMapper

    abstract fun getSensorType(): Int

    abstract fun getSensorSource(): FlowFactory

    abstract fun getDispatcher(): ClockSource

    override fun createFlow(tupleConfiguration: TupleConfiguration): Flow<Any?> {
        val collector = this
        return getSensorSource()
            .createFlow<BaseData>(
                getSensorType(),
                tupleConfiguration as ScalarTupleConfiguration,
                com.dratetec.mobilesdk.sensorengine.internal.SensorEventMapper(collector),
            )
            .onStart { HardwareSensorCollectorFlow(collector).run(this) }
            .onCompletion { if (it == null) emit(CollectorStopData(collector::class)) }
            .catch {
                reportError(collector, it)
                emit(CollectorFailData(collector::class))
            } as Flow<Any?>
    }

    companion object {
        /**
         * Logs a collector error with the collector name: a missing sensor at info, a refused
         * listener and every other throwable at error.
         */
        @JvmStatic
        fun reportError(collector: BaseSensorConverter, throwable: Throwable) {
            val tag = collector::class.java.simpleName
            val map = hashMapOf<String, Any?>("collector" to tag)
            when (throwable) {
                is HardwareSensorNullException -> {
                    map["reason"] = "Hardware Sensor is null"
                    LogBroadcaster.logInfo(tag, "Collector unsupported", map, throwable)
                }
                is ListenerRegistrationException -> {
                    map["reason"] = "Register listener returned false"
                    LogBroadcaster.logError(tag, "Collector unsupported", map, throwable)
                }
                else -> LogBroadcaster.logError(tag, "Collector failure", map, throwable)
            }
        }
    }
}
