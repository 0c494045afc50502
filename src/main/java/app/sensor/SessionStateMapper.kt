/*
 * Turns each configured state into a session event: a driving session carrying a name and a hash
 * while driving, otherwise the shared no-op state.
 */
package app.sensor

import app.util.HashUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts [ConfiguredState] into a [SessionState].
 */
internal class SessionStateMapper(
    private val downstream: FlowCollector<SensorEventBase>,
    private val sessionProvider: RecordingStateHolder,
) : FlowCollector<ConfiguredState> {

    override suspend fun emit(value: ConfiguredState) {
        val state = if (value.isDriving) {
            SessionDriving(
                sessionProvider.uuidGenerator.name,
                HashUtil.hash(sessionProvider.filterEngineTimeProvider),
            )
        } else {
            NoOpCollectorState.INSTANCE
        }
        // Exactly one event is emitted per input, so non-driving states also reach downstream.
        downstream.emit(state)
    }
}
