package app.sensor

import app.config.IntHashUtil
import app.coroutines.ScopeRunner
import app.sensor.api.CrashManager
import app.sensor.api.FilterEngineManager
import app.sensor.api.HardBrakeDetector
import app.sensor.api.ImpactManager
import app.sensor.api.ManualStateManager
import app.sensor.api.PermissionsManager
import app.sensor.api.RecordingManager
import app.sensor.api.SensorPlayback
import app.sensor.api.SensorRecorder
import app.sensor.api.SensorSessionConfig
import app.sensor.api.TickFileUploadManager
import app.sensor.LogBroadcaster
import app.util.HashUtil
import com.dratetec.mobilesdk.sensorengine.internal.EngineStartupBlock
import com.dratetec.mobilesdk.sensorengine.internal.FlushSuspendLambda
import com.dratetec.mobilesdk.sensorengine.internal.MutexLockContinuation2
import com.dratetec.mobilesdk.sensorengine.internal.SensorEngineRunBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.first

internal class SensorEngine2(
    val currentConfigProvider: StateProvider,
    val filterEngineInterface: FilterEngineApi,
    val recordingStateManager: SensorSession2,
    val foregroundServiceController: RecordingStopAction,
    val wakeupGeofencePlanter: Monitor,
    val wakeupActivityManager: SuspendAction,
    val wakeupBluetoothConnectivityManager: SuspendTask2,
    override val crashManager: CrashManager,
    override val permissionsManager: PermissionsManager,
    override val recordingManager: RecordingManager,
    override val sensorPlayback: SensorPlayback,
    override val sensorRecorder: SensorRecorder,
    override val filterEngineManager: FilterEngineManager,
    override val tickFileUploadManager: TickFileUploadManager,
    override val hardBrakeDetector: HardBrakeDetector,
    override val manualStateManager: ManualStateManager,
    override val impactManager: ImpactManager,
    val externalDiagnosticsSink: RoutingSink,
    val dailyHeartbeatScheduler: StartStopListener,
    val shutdownActions: Initializer,
    val uploaderScheduler: SuspendActions,
    val heartbeatUploadScheduler: HeartbeatScheduler,
    val tickUploadScheduler: AsyncCommands,
    val wakeLockController: SuspendAction3,
    val collectOnlyDataHandler: app.sensor.Refreshable2,
    val sensorRecorderRunner: RecordingLifecycle,
    val sensorPlaybackRunner: SuspendCallback,
    val pipelineAssembly: TupleHandler,
    val manualStateChanger: SuspendableAction,
    val stateDataInserter: Initializable,
    val heartbeatCoordinator: SessionControl,
    val drivingStateController: DrivingStateTask,
    val scope: CoroutineScope,
    val logoutDataReset: Waiter,
    val tickPurgeScheduler: Startable,
    val sdkConfiguration: SensorSessionConfig,
    val filterEngineConfigurator: RecordingConfigFactory,
    val filterEngineConfigApplier: Refreshable,
    val sensorFlowConfigApplier: SuspendAction2,
    val collectorSetReporter: RecordingStartAction,
    val modelDownloadScheduler: DataSource2,
    val debugStateReporter: SuspendableTask,
    val metricCollection: SuspendTask4,
    val impactReporter: SuspendAction2,
    val drivingState: EventSource,
    val statsdConfigApplier: SuspendTask3,
    val dataStore: PersistedDataSink,
) : sensorengine.SensorEngine {
    private var job: Job? = null
    private val mutex = Mutex()

    /** The configuration the engine's job runs on, while it runs (SensorEngineRunBlock sets it). */
    @Volatile
    var runningConfiguration: RecordingConfiguration? = null

    /**
     * Restarts the running engine, so that it runs on the current configuration; a disabled
     * engine stays off.
     */
    fun restart() {
        scope.launch { enableSensorEngine(true, restart = true) }
    }

    override suspend fun enableSensorEngine(isEnabled: Boolean) = enableSensorEngine(isEnabled, restart = false)

    private suspend fun enableSensorEngine(isEnabled: Boolean, restart: Boolean) {
        // State and config are read before the lock is taken, so even a disable call waits for the
        // config flow's first value, and concurrent calls may each hold a different snapshot.
        val states = currentConfigProvider.getState()
        val configMap = sdkConfiguration.configurationFlow().first()
        val filterEngineConfig = filterEngineConfigurator.createSession(states, configMap)
        // The lock serialises enable and disable, so only one caller at a time checks and replaces
        // job.
        mutex.withLock {
            // A restart switches off and on, under this one lock, only an engine that runs.
            if (restart && runningConfiguration == null) return
            LogBroadcaster.logDebug(
                this::class.java.simpleName,
                "enableSensorEngine called",
                mapOf("value" to isEnabled.toString()),
                null
            )
            if (!isEnabled || restart) {
                // Joining while the lock is held means a following enable cannot launch a new job
                // until the old one has finished; it ends before the schedulers stop, so none of
                // its stages starts one again.
                job?.let { HashUtil.cancelAndJoin(it) }
                // Clearing the field lets the next enable launch a fresh job.
                job = null
                // These run even when no job exists, so disabling an engine that was never enabled
                // still stops the schedulers and cancels uploads.
                tickPurgeScheduler.stop()
                dailyHeartbeatScheduler.stop()
                uploaderScheduler.onStop()
                heartbeatUploadScheduler.stop()
                tickUploadScheduler.stop()
            }
            if (isEnabled) {
                // The engine job is only started when none is running yet
                val activeJob = job
                // Enabling while a job is already running does nothing; new states and config take
                // effect only after a disable and a re-enable.
                if (activeJob == null) {
                    // The filter engine configuration is applied only when shouldApplyConfig
                    // accepts the current settings.
                    if (IntHashUtil.shouldApplyConfig(states.runStateMachine)) {
                        IntHashUtil.applyConfig(filterEngineInterface, filterEngineConfig)
                    }
                    externalDiagnosticsSink.switchSink(states.externalDiagnosticTarget)
                    // Heartbeats are collected while the engine is enabled (a sign-out's reset
                    // switches them off).
                    heartbeatCoordinator.isActive = true
                    // The recording controller starts the state machine (in the automatic mode
                    // unless a mode was applied before).
                    if (states.runStateMachine) {
                        recordingManager.start()
                    }
                    // The run block gets the states snapshot read above, not a fresh read.
                    job = HashUtil.launch(
                        scope,
                        null,
                        null,
                        SensorEngineRunBlock(this@SensorEngine2, states),
                        3
                    )
                    dailyHeartbeatScheduler.start()
                    tickPurgeScheduler.start()
                }
            }
        }
    }

    override suspend fun runEngineStartup() {
        ScopeRunner.runScoped(EngineStartupBlock(this))
    }

    /**
     * At sign-out the engine is switched off, then its stored data is cleared in its scope
     * (logoutDataReset); this returns once the reset has ended.
     */
    override suspend fun logout() {
        MutexLockContinuation2(this).run()
        scope.launch(block = FlushSuspendLambda(this)).join()
    }
}
