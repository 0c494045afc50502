package app.sensor

import kotlinx.coroutines.withContext

internal class DrivingStateController(
    private val recordingManager: RecordingManager,
    private val uploaderScheduler: UploaderScheduler,
    private val heartbeatUploadScheduler: HeartbeatUploadScheduler,
    private val tickUploadScheduler: TickUploadScheduler,
    private val dispatcherProvider: FlowProvider,
    private val tickFileRotator: TickFileRotator,
) : Invocable {
    /**
     * Each state from recordingMode2 is handled in turn for as long as that flow emits.
     */
    override suspend fun invoke() = withContext(dispatcherProvider.locationFlow) { recordingManager.recordingMode2().collect { handleDrivingState(it) } }

    suspend fun handleDrivingState(configuredstate: ConfiguredState) {
        val transition = configuredstate.stateConfigParams.transition
        try {
            // Branches on the ordinal, so reordering that enum's constants changes the behaviour.
            // Any other ordinal does nothing.
            when (transition.uploaderSchedulerTrigger.ordinal) {
                0 -> {
                    uploaderScheduler.onResume()
                    tickUploadScheduler.resume()
                }
                1 -> {
                    Logger.info(DrivingStateController::class.java.simpleName, "Upload at drive end", emptyMap<Any, Any>(), null)
                    // The tick file is rotated before uploads are paused and heartbeats start.
                    tickFileRotator.rotate()
                    uploaderScheduler.onPause()
                    heartbeatUploadScheduler.start()
                    tickUploadScheduler.pause()
                }
            }
        } catch (e: Throwable) {
            // Failures are logged here rather than thrown, so collection goes on with the next
            // state.
            Logger.e(javaClass.simpleName, "Driving state controller failure", emptyMap<Any, Any>(), e)
        }
    }
}
