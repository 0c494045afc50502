package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowCollector
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider
import kotlinx.coroutines.withContext

class SensorTickRecorder(
    val recordingStateManager: SensorSession2,
    databaseProvider: Provider<SensorEngineDatabase>,
    private val timeProvider: TimeProvider2,
    private val dispatcherProvider: FlowProvider,
    private val uploaderScheduler: SuspendActions,
    private val tickUploadScheduler: AsyncCommands,
    private val tickFileManager: TickFileManager,
    private val tickFileRotator: TickFileRotator
) : Refreshable2 {

    /**
     * The database is resolved on first use, not when the recorder is constructed.
     */
    private val database by lazy { databaseProvider.get() }

    /**
     * Read once at construction; nothing here updates it afterwards.
     */
    private var recordingState = recordingStateManager.currentState()

    private val columnNames: Array<String> = ColumnNames.BASE + ColumnNames.EXTRA

    override suspend fun refresh() {
        // Runs on the default dispatcher, and refresh suspends until the recent-events flow
        // completes.
        withContext(dispatcherProvider.gyroscopeFlow) {
            val flowCollector = SensorFlowCollector(this@SensorTickRecorder)
            // The query is anchored to the current time in nanoseconds, read once when collection
            // starts.
            database.sensorTickSingleEventDao().getRecentSensorEventsFlow(
                timeProvider.getCurrentTimeNanos()
            ).collect(flowCollector)
        }
    }

    /**
     * Rotation happens before the flush. The upload scheduler is stopped only after the flush on
     * the IO dispatcher returns.
     */
    suspend fun recordTick() {
        tickFileRotator.rotate()
        withContext(dispatcherProvider.gyroscopeFlow) {
            tickFlush(this@SensorTickRecorder)
        }
        tickUploadScheduler.stop()
    }
}
