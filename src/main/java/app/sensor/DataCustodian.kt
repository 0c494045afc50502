package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData

/**
 * The data custodian of the state-machine pipelines (SensorStateTracker's dataCustodian): while
 * the state's DataFinalizationConfiguration enables it, each state the recording enters is
 * written to the filter engine as a "state" event carrying the state's name.
 */
internal class DataCustodian(private val filterEngine: FilterEngineApi) : StateDataSink {
    @Volatile
    private var enabled = false

    override suspend fun recordState(stateData: StateData) {
        if (enabled) filterEngine.recordEvent("state", stateData.stateName)
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
