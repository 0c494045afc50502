/*
 * Exposes a cold flow that, on each collection, collects the client's flow for state false through
 * a UserActivityTransitionMapper and ignores the tuple configuration.
 */
package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ActivityRecognitionFlow(
    private val recognitionClient: FlowQueries,
    val userActivityConverter: ActivityTypeMapper,
) : FlowSource() {
    override fun createFlow(tupleConfiguration: TupleConfiguration?): Flow<Any?> =
        flow { recognitionClient.getFlowByState(false).collect(UserActivityTransitionMapper(this, this@ActivityRecognitionFlow)) }
}
