/*
 * Ignores the content of each incoming value, null included, and emits DATA_RESET to the wrapped
 * collector once per value received.
 */
package app.sensor

import app.sensor.DataEventType
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

class DataResetFilter(
    private val upstream: FlowCollector<DataEventType?>,
) : FlowCollector<BaseData?> {
    override suspend fun emit(value: BaseData?) {
        upstream.emit(DataEventType.DATA_RESET)
    }
}
