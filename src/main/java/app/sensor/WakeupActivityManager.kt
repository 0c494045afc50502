package app.sensor

import android.content.Context
import com.google.android.gms.location.ActivityRecognitionClient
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
    /**
     * The wake-up as the engine's module builds it (ServiceFactory kind 1): the transitions go
     * through an ActivityTransitionManager over its context, device and client, which checks the
     * permission with the context's checker. Nothing in the tree shows a use of the permissions
     * requester, the dispatchers, the mode manager or the interval here: they are taken, not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context,
        permissionsRequester: TagFileUploader,
        activityRecognitionClient: ActivityRecognitionClient,
        dispatchers: FlowProvider,
        sdkConfiguration: SensorEngineSdkConfiguration,
        recordingManager: SensorSession,
        interval: PollingInterval,
        deviceInfo: DeviceInfo,
    ) : this(sdkConfiguration, ActivityTransitionManager(context, deviceInfo, ContextPermissionChecker(context), activityRecognitionClient))

    override suspend fun runSuspend(): Unit {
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
