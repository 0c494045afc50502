/*
 * Runs one recording pipeline for each incoming configuration. It builds the sensor data flow from
 * the collectors and creates a recording. It then starts execute alongside the processor chain,
 * which consumes that flow. All of this runs on the dispatcher provider's gyroscopeFlow context,
 * so the collectors, the recording setup and the processors share that context.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.CollectSuspendLambda
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal class PipelineRunner(
    val recordingManager: SensorSession,
    @JvmField val collectorManager: CollectorGroups,
    @JvmField val processorManager: ProcessorChain,
    private val dispatcherProvider: FlowProvider,
    private val engineConfiguration: InternalEngineConfiguration
) : TupleHandler {
    /**
     * Failures thrown while the pipeline runs are caught here.
     */
    override suspend fun handle(tuple: RecordingConfiguration) { try {
        withContext(dispatcherProvider.gyroscopeFlow) {
            val sensorDataFlow = collectorManager.flowFromCollectors(
                tuple.pipelineConfig,
                engineConfiguration
            )
            recordingManager.createRecording(tuple)
            // The launched coroutine is a child of the withContext scope, so handle returns only
            // after both it and processorManager.run finish or are cancelled.
            launch { execute(tuple.pipelineConfig) }
            // This call consumes the flow built above for the same configuration and tuple.
            processorManager.run(sensorDataFlow, tuple.pipelineConfig, tuple)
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

    /**
     * Hands every state of the recording its processor and collector configurations
     * (StateApplier) until cancelled.
     */
    suspend fun execute(pipelineConfig: PipelineConfig?) = coroutineScope {
        // Turning the list into a set means a processor listed more than once is handed over only
        // once.
        val processors = processorManager.processorsFor(pipelineConfig).toSet()
        CollectSuspendLambda(this@PipelineRunner, collectorManager.collectorsFor(pipelineConfig), processors)
            .invoke(this)
    }
}
