/*
 * Turns each incoming integer into a phone-call infraction record and emits it downstream, stamped
 * with the current wall-clock time, that time's hour offset and the filter engine's time.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

class PhoneCallInfractionCollector(
    private val downstream: FlowCollector<InfractionData>,
    private val infractionContext: ActivityTupleCollector
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        with(infractionContext) {
            // Read once so that the offset and the stored timestamp describe the same instant.
            val timestamp = timeProvider.getCurrentMillis()
            downstream.emit(
                InfractionData(
                    "PHONE_CALL",
                    filterEngineTimeProvider.currentTime(),
                    timeProvider.getOffsetHours(timestamp),
                    value,
                    96,
                    timestamp
                )
            )
        }

    }

}
