package app.sensor

import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class PipelineRunner(
    private val recordingManager: SensorSession,
    val collectorManager: CollectorGroups,
    val processorManager: ProcessorChain,
    private val dispatcherProvider: FlowProvider,
    private val engineConfiguration: InternalEngineConfiguration
) : TupleHandler {
    /**
     * Every throwable is caught here, so the caller never sees a failure. Cancellation is only
     * kept out of the log.
     */
    override suspend fun handle(tuple: RecordingConfiguration) = try {
        withContext(dispatcherProvider.gyroscopeFlow) {
            val sensorDataFlow = collectorManager.flowFromCollectors(
                tuple.sensorRate,
                engineConfiguration
            )
            // The collectors' flow is built before the recording exists. Processing starts only
            // after createRecording returns.
            recordingManager.createRecording(tuple)
            processorManager.run(sensorDataFlow, tuple.sensorRate, tuple)
        }
    } catch (ex: Throwable) {
        // Failures other than cancellation are reported and swallowed
        if(ex !is CancellationException) {
            LogBroadcaster.logVerbose(
                this::class.java.simpleName,
                "Pipeline run failure",
                throwable = ex
            )
        }
    }
}
