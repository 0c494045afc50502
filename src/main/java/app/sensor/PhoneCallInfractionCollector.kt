package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData
import kotlinx.coroutines.flow.FlowCollector

class PhoneCallInfractionCollector(
    private val downstream: FlowCollector<InfractionData>,
    private val infractionContext: InfractionContext
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        with(infractionContext) {
            // One timestamp feeds both the event time and the offset lookup, so they stay
            // consistent.
            val timestamp = timeProvider.getCurrentMillis()
            downstream.emit(
                InfractionData(
                    type = "PHONE_CALL",
                    originHash = filterEngineTimeProvider.toOriginHash(),
                    offsetMinutes = timeProvider.getOffsetHours(timestamp),
                    infraction = value,
                    originSource = 96,
                    timestamp = timestamp
                )
            )
        }

    }

}
