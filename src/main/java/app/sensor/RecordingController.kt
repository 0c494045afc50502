package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.RecordingMode
import kotlinx.coroutines.CoroutineScope

/**
 * The engine's recording manager (ProviderFactory case 1): the part that applies the recording
 * mode to the state machine, through the mode holder, and holds the switches of enhanced trip
 * recording (the driving detector), the heartbeat coordinator and the upload coordinator. The
 * engine starts it when it is enabled; nothing in the tree calls it to switch the others.
 */
class RecordingController(
    val recordingManager: SensorSession,
    private val recordingStateManager: SensorSession2,
    private val heartbeatCoordinator: SessionControl,
    private val drivingDetector: DrivingDetector,
    private val uploadCoordinator: UploadCoordinator,
    private val scope: CoroutineScope,
) : engineapi.SensorRecorder {
    /**
     * Starts the state machine in the automatic mode unless a mode was applied before (a manual or
     * paused mode stays across a restart).
     */
    override suspend fun start() {
        if (!recordingStateManager.isRunning) {
            recordingStateManager.apply(RecordingMode.AUTOMATIC)
        }
    }
}
