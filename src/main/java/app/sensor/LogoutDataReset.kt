package app.sensor

import android.content.SharedPreferences
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.withContext

/**
 * The engine's data reset at sign-out (SensorEngine2.logoutDataReset): every table of the engine's
 * database, the filter engine's tick files and the recording preferences (the wake-up geofence
 * flag, the trip count, ...) are cleared, off the caller's thread.
 */
internal class LogoutDataReset(
    private val database: () -> SensorEngineDatabase,
    private val tickFiles: TickFileManagerImpl,
    private val recordingPreferences: SharedPreferences,
    private val dispatcherProvider: FlowProvider,
) : Waiter {
    override suspend fun await() {
        withContext(dispatcherProvider.gyroscopeFlow) {
            database().clearAllTables()
            tickFiles.acquireTickFiles { files -> files.forEach { it.delete() } }
            recordingPreferences.edit().clear().commit()
        }
        LogBroadcaster.logInfo(LogoutDataReset::class.java.simpleName, "Engine data cleared at sign-out")
    }
}
