package app.sensor

import inject.LazyProvider
import kotlinx.coroutines.withContext

/**
 * The engine's heartbeat coordinator (ProviderFactory case 5): every trigger from the heartbeat
 * generator becomes a HeartbeatData row, stamped with the current recording state's name, saved in
 * the heartbeat store; then the heartbeat upload work is started. While collection is off
 * (setActive(false)) triggers are only logged, by HeartbeatCollector.
 */
class HeartbeatController(
    private val heartbeatGenerator: FlowProvider4,
    private val dispatcherProvider: FlowProvider,
    private val recordingManager: SensorSession,
    private val heartbeatUploadScheduler: HeartbeatScheduler,
    private val heartbeatDataFactory: HeartbeatDataFactory,
    private val heartbeatStore: LazyProvider<HeartbeatStore>,
) : SessionControl {
    /** Read by HeartbeatCollector on every trigger. */
    @Volatile
    @JvmField
    var heartbeatCollectionEnabled = true

    override fun isActive(): Boolean = heartbeatCollectionEnabled

    override fun setActive(active: Boolean) {
        heartbeatCollectionEnabled = active
    }

    /**
     * Collects the generator's triggers on the location dispatcher for as long as they come; the
     * generator's flow is shared, so this returns only when cancelled.
     */
    override suspend fun flush(): Unit? {
        withContext(dispatcherProvider.locationFlow) {
            heartbeatGenerator.flow.collect(HeartbeatCollector(this@HeartbeatController, this))
        }
        return null
    }

    companion object {
        @JvmStatic
        suspend fun sendHeartbeat(controller: HeartbeatController, trigger: HeartbeatTrigger) {
            // The factory reads no processing options; a null state name is stored as "UNKNOWN".
            val heartbeat = controller.heartbeatDataFactory.create(trigger.reason, null, controller.recordingManager.config?.stateName)
            controller.heartbeatStore.get().saveHeartbeats(listOf(heartbeat))
            controller.heartbeatUploadScheduler.start()
        }
    }
}
