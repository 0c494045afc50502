/*
 * Saves a model for a ModelSaveRequest and maps the outcome to a SaveResult. The write runs
 * uncancellable. An IOException records a failure on the provider's gyroscopeFlow dispatcher and
 * yields FAILURE, and any other Throwable yields RETRY.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SaveResult
import di.LazyProvider
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.sensor.LogBroadcaster
import java.io.IOException

class ModelSaver(
    val sensorFlowProvider: LazyProvider<SensorFlowListener>,
    val dispatcherProvider: FlowProvider
) : SampleSource {

    /**
     * The listener is not fetched from the provider until first access.
     */
    val sensorFlowWrapper by lazy { sensorFlowProvider.get() }

    override suspend fun read(modelSaveRequest: ModelSaveRequest): SaveResult {
        val tag = javaClass.simpleName
        val debugContext = mapOf(
            "filename" to modelSaveRequest.modelDescriptor.toString(),
            "id" to modelSaveRequest.id.toString()
        )

        return try {
            // NonCancellable lets the write finish even if the calling coroutine is cancelled
            // mid-save.
            withContext(NonCancellable) {
                writeTrajectory(this@ModelSaver, modelSaveRequest)
            }
        } catch (e: IOException) {
            LogBroadcaster.logError(tag, "IO exception at model save", debugContext, e)
            withContext(dispatcherProvider.gyroscopeFlow) {
                recordFailure(this@ModelSaver, modelSaveRequest.id, false)
            }
            // An IO error is treated as final rather than retryable.
            SaveResult.FAILURE
        } catch (t: Throwable) {
            LogBroadcaster.logError(tag, "Failed model save", debugContext, t)
            // Other errors record nothing, so the caller may try again.
            SaveResult.RETRY
        }
    }

}
