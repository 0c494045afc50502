package app.sensor

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

/**
 * Passes the engine state of recording events on to the collector manager.
 */
internal class StateDataInserter(
    val recordingManager: SensorSession,
    private val collectorManager: CollectorGroups,
    private val dispatcherProvider: FlowProvider
) : Initializable {

    /**
     * Insert the state carried by the event; failures are logged, not thrown.
     */
    suspend fun insertStateData(event: ConfiguredState?) {
        try {
            collectorManager.emitStateData(event!!.stateConfigParams.stateTransition)
        } catch (t: Throwable) {
            LogBroadcaster.logError(this::class.java.simpleName, "State data insertion failure", throwable = t)
        }
    }

    override suspend fun initialize() = withContext(dispatcherProvider.gyroscopeFlow) {
        // Collects for as long as the session flow runs, on the IO dispatcher; initialize returns
        // only when that flow completes.
        recordingManager.flow.collect { insertStateData(it as ConfiguredState) }
    }
}
