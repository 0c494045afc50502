/*
 * Turns each pair of drive session state and int into two downstream emissions: the current
 * configuration, then a StartStopTuple built from the state, the time provider and the pair's
 * second value.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple.DriveStartStopMethod
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple.RecordingLevel
import kotlinx.coroutines.flow.FlowCollector

internal class SessionStartStopCollector(
    private val downstream: FlowCollector<Any>,
    private val session: ConfigTupleSource
) : FlowCollector<Pair<DriveSessionState, Int>> {

    override suspend fun emit(value: Pair<DriveSessionState, Int>) {
        // Emit the current configuration ahead of the start/stop tuple
        downstream.emit(session.configTupleProvider.config)

        // Elapsed realtime and the hour offset for the current millis both come from the session's
        // time provider.
        with(session.timeProvider) {
            // A driving state maps to the HIGH recording level and any other state to LOW, and the
            // method is always AUTOMATIC.
            downstream.emit(
                StartStopTuple(
                    value.first.driveId,
                    if (value.first.isDriving) RecordingLevel.HIGH else RecordingLevel.LOW,
                    DriveStartStopMethod.AUTOMATIC,
                    value.first.sessionTripCount,
                    this.getElapsedRealtime(),
                    value.second,
                    app.util.HashUtil.hash(session.filterEngineTimeProvider),
                    this.getOffsetHours(this.getCurrentMillis()),
                ),
            )
        }
    }
}
