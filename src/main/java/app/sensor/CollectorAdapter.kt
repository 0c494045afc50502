/*
 * Adapts one method of a receiver object to the FlowCollector interface, so a single class can
 * serve as the collector for several different flows. The integer fn picks the target in both emit
 * and getFunctionDelegate, and the two must stay in step because equality and hashing rely on the
 * delegate. Each branch casts recv and value, so a wrong pairing fails with ClassCastException on
 * the first emit.
 */
package app.sensor

import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType
import com.dratetec.mobilesdk.sensorengine.internal.CollectorState
import com.dratetec.mobilesdk.sensorengine.internal.ForegroundServiceAction
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter
import app.sensor.LogBroadcaster
import java.util.concurrent.CancellationException

/** Flow collector bound to one function of [recv], selected by [fn]. */
class CollectorAdapter(
    private val fn: Int,
    private val recv: Any
) : FlowCollector<Any?>, FunctionAdapter {

        /**
         * Dispatches on fn: 0 through 5 each name one receiver type, and any other number falls
         * through to the driving-state handler.
         */
        override suspend fun emit(value: Any?) {
        when (fn) {
            // Only this branch guards its call, so a failed chunk save never propagates out of
            // emit.
            0 -> {
                try {
                    (recv as DataStoreWriter).saveChunk(value as List<Any?>)
                } catch (_: CancellationException) {
                    // Cancellation is logged at debug level and not rethrown, so emit returns
                    // normally.
                    LogBroadcaster.logDebug(DataStoreWriter::class.java.simpleName, "DataStore.saveChunk cancelled", emptyMap(), null)
                } catch (t: Throwable) {
                    // Any other failure is logged as an error with the Throwable attached and then
                    // dropped.
                    LogBroadcaster.logError(DataStoreWriter::class.java.simpleName, "DataStore.saveChunk failed", emptyMap(), t)
                }
            }
            1 -> (recv as StateDataInserter).insertStateData(
                value as ConfiguredState
            )
            // Appends the raw value without any conversion, so the list collects every emission in
            // arrival order.
            2 -> (recv as MutableList<Any?>).add(value)
            3 -> (recv as RecordedDataWriter).write(value as RecordedData)
            // Keeps only the entries whose state is STARTED and maps each collector class key to a
            // sensor type; unknown keys are dropped. For example, Accelerometer STARTED, Gyroscope
            // not started and SensorEventCollector STARTED give {ACCELEROMETER, QUATERNION}.
            4 -> (recv as SensorStarter).sensorFlowWrapper.onSensorCollectionChanged(
                (value as Map<*, *>).entries
                    .filter { it.value == CollectorState.STARTED }
                    .mapNotNull {
                        when (it.key) {
                            AccelerometerCollector::class -> SensorFlowSensorType.ACCELEROMETER
                            GyroscopeCollector::class -> SensorFlowSensorType.GYROSCOPE
                            LocationTupleSource::class -> SensorFlowSensorType.LOCATION
                            MagnetometerCollector::class -> SensorFlowSensorType.MAGNETOMETER
                            PressureCollector::class -> SensorFlowSensorType.PRESSURE
                            // Both keys map to QUATERNION, so toSet collapses them into a single
                            // entry.
                            QuaternionRateConfiguration::class,
                            SensorEventCollector::class -> SensorFlowSensorType.QUATERNION
                            UserAccelerationCollector::class -> SensorFlowSensorType.USER_ACCELERATION
                            else -> null
                        }
                    }
                    .toSet()
            )
            5 -> (recv as ForegroundServiceController).updateForegroundService(
                value as ForegroundServiceAction
            )
            else -> (recv as DrivingStateController).handleDrivingState(
                value as ConfiguredState
            )
        }
    }

    /**
     * Returns the bound reference that matches the method emit calls for the same fn.
     */
    override fun getFunctionDelegate(): Function<*> = when (fn) {
            0 -> (recv as DataStoreWriter)::saveChunk
            1 -> (recv as StateDataInserter)::insertStateData
            2 -> {
                val list = recv as MutableList<Any?>
                // The explicit function type selects the single-argument add overload of
                // MutableList.
                val add: (Any?) -> Boolean = list::add
                add
            }
            3 -> (recv as RecordedDataWriter)::write
            4 -> (recv as SensorStarter).sensorFlowWrapper::onSensorCollectionChanged
            5 -> (recv as ForegroundServiceController)::updateForegroundService
            else -> (recv as DrivingStateController)::handleDrivingState
        }

    /**
     * Two adapters are equal when their bound references match, which means the same fn target on
     * the same receiver.
     */
    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
