/*
 * Feeds recent sensor events from the database into a SensorFlowCollector on the gyroscopeFlow
 * dispatcher. refresh starts the collector's own loop in a child coroutine and then collects the
 * database flow into it. withContext returns only when both have finished. recordTick first calls
 * the string supplier, then runs tickFlush on the same dispatcher, and finally stops the upload
 * scheduler.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SensorTickRecorder(
    val recordingStateManager: SensorSession2,
    databaseProvider: Provider<SensorEngineDatabase>,
    private val timeProvider: ClockSource,
    private val dispatcherProvider: FlowProvider,
    private val uploaderScheduler: SuspendActions,
    internal val tickUploadScheduler: AsyncCommands,
    internal val tickFileManager: TickFileManager,
    private val tickFileRotator: StringSupplier
) : Refreshable2 {

    /**
     * Resolved on first access, so constructing the recorder does not build the database.
     */
    internal val database by lazy { databaseProvider.get() }

    private var recordingState = recordingStateManager.currentState()

    private val columnNames: Array<String> = ColumnNames.BASE + ColumnNames.EXTRA

    override suspend fun refresh() {
        withContext(dispatcherProvider.gyroscopeFlow) {
            // The collector receives the withContext scope, so anything it launches is a child
            // that refresh waits for.
            val flowCollector = SensorFlowCollector(this, this@SensorTickRecorder)
            // The recording modes open and close the collect-only periods meanwhile.
            launch { flowCollector.run() }
            // The flow is queried with the nanosecond time read once at this moment, and collect
            // suspends until that flow completes.
            database.sensorTickSingleEventDao().getRecentSensorEventsFlow(
                timeProvider.getCurrentNanos()
            ).collect(flowCollector)
        }
    }

    suspend fun recordTick() {
        tickFileRotator.suspendString()
        withContext(dispatcherProvider.gyroscopeFlow) {
            tickFlush(this@SensorTickRecorder)
        }
        tickUploadScheduler.stop()
    }
}
