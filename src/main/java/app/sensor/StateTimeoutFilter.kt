/*
 * Passes on only the sensor events that should reset a state timeout and drops all others, logging
 * each event it lets through. Which events qualify depends on flags and limits in the timeout
 * configuration.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData
import kotlinx.coroutines.flow.FlowCollector

class StateTimeoutFilter(
    private val downstream: FlowCollector<BaseData>,
    private val timeoutState: StateTimeoutHandler,
    private val timeoutConfig: StateTimeoutConfiguration,
) : FlowCollector<BaseData> {
    override suspend fun emit(value: BaseData) {
        value.let {
            when {
                // A location resets only when that is enabled, its horizontal accuracy is at most
                // the configured limit and its speed is not -1f; with a 10 m limit, accuracy 8
                // passes and 12 does not.
                it is LocationData &&
                        timeoutConfig.resetOnAccurateLocation &&
                        it.horizontalAccuracy <= timeoutConfig.locationAccuracyRequirementMeters &&
                        it.speed != -1f -> {
                    LogBroadcaster.d(
                        source = it::class.java.simpleName,
                        msg = "Accurate location received with valid speed. State timeout reset.",
                    )
                }

                it is ActivityRecognitionData -> {
                    // Activity recognition events do not reset the state timeout
                    return@let
                }

                it is SignificantMotionData && timeoutConfig.resetOnSignificantMotion -> {
                    LogBroadcaster.d(
                        source = it::class.java.simpleName,
                        msg = "Received Significant Motion event. State timeout reset.",
                    )
                }

                else -> return@let
            }

            // Reached only by the two reset cases above, since return@let leaves the let block
            // before this line.
            downstream.emit(value)
        }
    }
}
