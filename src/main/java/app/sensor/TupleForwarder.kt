/*
 * Passes each sample through unchanged, first giving its tuple to the consumer when the sample
 * implements TupleSource. The configuration argument is ignored.
 */
package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope

class TupleForwarder(
    val tupleSink: TupleConsumer,
    coroutineScope: CoroutineScope
) : SensorCollector2<FilterEngineConfiguration>(coroutineScope) {

    override suspend fun collect(configuration: FilterEngineConfiguration, data: BaseData): BaseData {
        return forwardTuple(data)
    }

    suspend fun forwardTuple(data: BaseData): BaseData {
        if (data is TupleSource) {
            this.tupleSink.consume(data.readTuple())
        }
        return data
    }
}
