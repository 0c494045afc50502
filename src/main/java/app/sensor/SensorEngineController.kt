/*
 * Switches the sensor engine on and off under a mutex. Each setEnabled call reads the current
 * state and configuration, builds a session, applies it and retargets external diagnostics, then
 * either launches a playback runner coroutine or cancels it. The tick purge scheduler is started
 * on disable and stopped on enable. The single sensorEngineJob reference, guarded by the mutex,
 * keeps setEnabled from starting a second runner while one exists.
 */
package app.sensor

import app.api.CrashManager
import app.api.DrivingStateListener
import app.api.FilterEngineManager
import app.api.HardBrakeDetector
import app.api.ImpactManager
import app.api.PermissionsManager
import app.api.RecorderState
import sensorengine.SensorEngineSdkConfiguration
import app.api.SensorPlayback
import app.api.SensorRecorder
import app.api.TickUploadSink
import app.engine.IntHashUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SensorEngineController(
    private val currentConfigProvider: StateProvider,
    private val filterEngineInterface: FilterEngineApi,
    override val crashManager: CrashManager,
    override val permissionsManager: PermissionsManager,
    override val recordingManager: SensorRecorder,
    override val sensorPlayback: SensorPlayback,
    override val sensorRecorder: RecorderState,
    override val filterEngineManager: FilterEngineManager,
    override val tickFileUploadManager: TickUploadSink,
    override val hardBrakeDetector: HardBrakeDetector,
    override val manualStateManager: DrivingStateListener,
    override val impactManager: ImpactManager,
    override val externalDiagnosticsSink: RoutingSink,
    private val logoutDataReset: Waiter,
    private val tickPurgeScheduler: Startable,
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val filterEngineConfigurator: RecordingConfigFactory,
    private val internalRecordingManager: SensorSession,
    private val shutdownActions: Initializer,
    private val pipelineAssembly: TupleHandler,
    private val manualStateChanger: SuspendableAction,
    private val sensorFlowConfigApplier: SensorFlowConfigApplier,
    private val collectorSetReporter: RecordingStartAction,
    private val modelDownloadScheduler: DataSource2,
    private val scope: CoroutineScope,
    private val sensorPlaybackRunner: SuspendCallback
) : SensorEngine {

    /**
     * Serialises setEnabled so the job check, launch and cancel never interleave.
     */
    private val mutex = Mutex()

    /**
     * Null when no runner is active; it is set on launch and cleared after cancel.
     */
    private var sensorEngineJob: Job? = null

    override suspend fun setEnabled(enabled: Boolean) {
        // State, options and session are gathered before the lock, so a waiting call applies what
        // it read, not what an earlier call set.
        val configState = currentConfigProvider.getState()
        val options = sdkConfiguration.configurationFlow().first()
        val result = filterEngineConfigurator.createSession(configState, options)
        mutex.withLock {
            logDebug(javaClass.simpleName, "enableSensorEngine called", mapOf("value" to enabled.toString()), null)
            IntHashUtil.applyConfiguration(filterEngineInterface, result)
            externalDiagnosticsSink.switchSink(configState.externalDiagnosticTarget)
            if (enabled) {
                // A repeated enable while a runner exists starts nothing new, and with
                // runStateMachine false no runner is launched.
                if (configState.runStateMachine && sensorEngineJob == null) {
                    internalRecordingManager.start(RecordingMode.AUTOMATIC)
                    // The runner gets this controller and the same state snapshot used above.
                    sensorEngineJob = scope.launch { sensorPlaybackRunner.invoke(this@SensorEngineController, configState) }
                }
                tickPurgeScheduler.stop()
            } else {
                tickPurgeScheduler.start()
                // cancelAndJoin cancels the runner and waits for it to finish; the mutex is held
                // meanwhile, so other setEnabled calls wait too.
                sensorEngineJob?.cancelAndJoin()
                // Cleared so a later enable can launch a fresh runner.
                sensorEngineJob = null
            }
        }
    }

    override suspend fun releaseResources() {
        // Delegates release to releaseSensorResources with this controller.
        releaseSensorResources(this)
    }
}
