package app.sensor

import android.os.PowerManager
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The engine's wake lock (stage 18, the type ServiceFactory4 casts to): one partial wake lock is
 * held while the recording state is wakeful (ConfiguredState.isWakeful: warm-up, moving,
 * requesting, driving, cooldown) and released in any other state and when the engine stops.
 */
internal class WakeLockController(
    private val powerManager: PowerManager,
    private val recordingManager: SensorSession,
) : SuspendAction3 {
    override suspend fun execute(): Unit {
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG)
        wakeLock.setReferenceCounted(false)
        try {
            recordingManager.flow.map { (it as ConfiguredState).isWakeful }.distinctUntilChanged().collect { wakeful ->
                if (wakeful) wakeLock.acquire() else wakeLock.release()
            }
            awaitCancellation()
        } finally {
            wakeLock.release()
        }
    }

    companion object {
        const val WAKE_LOCK_TAG = "SensorEngine:WakeLockController"
    }
}
