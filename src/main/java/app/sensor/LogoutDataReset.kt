package app.sensor

import android.content.SharedPreferences
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import kotlinx.coroutines.withContext

/**
 * The engine's data reset at sign-out (SensorEngine2.logoutDataReset): every table of the engine's
 * database, the filter engine's tick files and the recording preferences (the wake-up geofence
 * flag, the trip count, ...) are cleared, off the caller's thread. The state machine rests in the
 * pause mode with no mode applied and no transition kept, so the next driver's start applies the
 * automatic mode and the state machine begins at its first state. Heartbeat collection is off until
 * the engine is enabled again, so neither the pause nor a later trigger saves one.
 */
internal class LogoutDataReset(
    private val database: () -> SensorEngineDatabase,
    private val tickFiles: TickFileManagerImpl,
    private val recordingPreferences: SharedPreferences,
    private val dispatcherProvider: FlowProvider,
    private val recordingMode: RecordingStateHolder2,
    private val stateChanger: StateTransitionBus,
    private val heartbeatCoordinator: SessionControl,
) : Waiter {
    override suspend fun await() {
        heartbeatCoordinator.isActive = false
        recordingMode.recordingManager.setListener(ScopeSingletons.fourth)
        recordingMode.recordingState.value = null
        stateChanger.transitions.resetReplayCache()
        withContext(dispatcherProvider.gyroscopeFlow) {
            database().clearAllTables()
            tickFiles.acquireTickFiles { files -> files.forEach { it.delete() } }
            recordingPreferences.edit().clear().commit()
        }
        LogBroadcaster.logInfo(LogoutDataReset::class.java.simpleName, "Engine data cleared at sign-out")
    }
}
