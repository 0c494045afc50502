package app.sensor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ActivityRecognitionFlow(
    private val recognitionClient: RecognitionClient,
    private val userActivityConverter: UserActivityConverter,
) : SensorFlowCollector() {
    override fun flow2(backgroundLocation: BackgroundLocation): Flow<Any?> =
        recognitionClient.getFlowByState(false).map { type -> userActivityConverter.byType(type) }.distinctUntilChanged()
}
