package app.sensor

import common.Done
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow
import sensorengine.SensorEngineSdkConfiguration

/**
 * The activity-recognition wake-up (engine stage 4): while the configuration turns it on
 * (WakeupFilter), activity transitions are requested so that a transition wakes the recording
 * service; when the configuration turns it off, and when the engine stops, they are removed.
 */
internal class WakeupActivityManager(
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val activityTransitionManager: LifecycleListener,
) : SuspendAction {
    override suspend fun runSuspend(): Done {
        var requested = false
        try {
            flow { sdkConfiguration.configurationFlow().collect(WakeupFilter(this)) }
                .distinctUntilChanged()
                // Nothing was requested before the first "on", so nothing is removed before it.
                .dropWhile { it != true }
                .collect { enabled ->
                    LogBroadcaster.logDebug(WakeupActivityManager::class.java.simpleName, "Activity recognition wake-up", mapOf("enabled" to enabled.toString()))
                    requested = enabled == true
                    if (requested) activityTransitionManager.onStart() else activityTransitionManager.onStop()
                }
            awaitCancellation()
        } finally {
            if (requested) activityTransitionManager.onStop()
        }
    }
}
