/*
 * Switches uploading on or off as driving states arrive from the recording session's flow, which
 * is collected on the location dispatcher. run hands each item to handleDrivingState, which picks
 * a branch from the transition's trigger ordinal. The first ordinal resumes the uploader and tick
 * uploads. The second calls suspendString on the tick file rotator, pauses the uploader, starts
 * heartbeat uploads and pauses tick uploads.
 */
package app.sensor

import kotlinx.coroutines.withContext

internal class DrivingStateController(
    val recordingManager: SensorSession,
    private val uploaderScheduler: SuspendActions,
    private val heartbeatUploadScheduler: HeartbeatUploadScheduler,
    private val tickUploadScheduler: TickUploadScheduler,
    private val dispatcherProvider: FlowProvider,
    private val tickFileRotator: StringSupplier,
) : DrivingStateTask {
    /**
     * The cast throws if an item is not a ConfiguredState, and that failure is outside
     * handleDrivingState's try, so it ends the collection.
     */
    override suspend fun run() = withContext(dispatcherProvider.locationFlow) { recordingManager.flow.collect { handleDrivingState(it as ConfiguredState) } }

    suspend fun handleDrivingState(configuredstate: ConfiguredState) {
        val transition = configuredstate.stateConfigParams.stateTransition
        try {
            // The branch depends on enum position, so reordering the trigger enum changes
            // behaviour; any ordinal other than 0 or 1 does nothing.
            when (transition.uploaderSchedulerTrigger.ordinal) {
                0 -> {
                    uploaderScheduler.onResume()
                    tickUploadScheduler.resume()
                }
                1 -> {
                    LogBroadcaster.logInfo(DrivingStateController::class.java.simpleName, "Upload at drive end", emptyMap(), null)
                    tickFileRotator.suspendString()
                    uploaderScheduler.onPause()
                    heartbeatUploadScheduler.start()
                    tickUploadScheduler.pause()
                }
            }
        } catch (e: Throwable) {
            // Failures are logged and swallowed, so the collection in run goes on with the next
            // state.
            LogBroadcaster.e(javaClass.simpleName, "Driving state controller failure", emptyMap(), e)
        }
    }
}
