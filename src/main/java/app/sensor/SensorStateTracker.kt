/*
 * Tracks the latest state name seen in a stream of records, stamps it onto records that persist
 * state, and hands state records to the custodian when that is enabled.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PersistsState
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData
import kotlinx.coroutines.CoroutineScope

class SensorStateTracker(
    coroutineScope: CoroutineScope,
    @JvmField val dataCustodian: StateDataSink,
) : SensorCollector2<DataFinalizationConfiguration>(coroutineScope) {
    override suspend fun collect(source: DataFinalizationConfiguration, record: BaseData): BaseData {
        return processStateData(source as DataFinalizationConfiguration, record)
    }
    /**
     * Holds "UBI_WARMUP" until the first StateData arrives, so earlier PersistsState records get
     * that name.
     */
    private var currentState = "UBI_WARMUP"

    suspend fun processStateData(config: DataFinalizationConfiguration, record: BaseData): BaseData {
        // PersistsState is checked first, so a record that is both kinds never changes
        // currentState.
        when (record) {
            is PersistsState -> {
                record.persist(currentState)
            }

            is StateData -> {
                currentState = record.stateName
                if (config.isDataCustodianEnabled) {
                    dataCustodian.recordState(record)
                }
            }
        }
        return record
    }
}
