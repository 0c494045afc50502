package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.CoroutineScope

/**
 * The filter-engine writer of the state-machine pipelines (ProcessorChain's
 * filterEngineBWriterProcessor): while the state's [FilterEngineConfiguration] says
 * writingTuples, each record that carries a tuple has it written to the filter engine through
 * [tupleSink]. Every record passes on unchanged.
 */
class FilterEngineBWriterProcessor(
    private val tupleSink: TupleConsumer,
    coroutineScope: CoroutineScope
) : SensorCollector2<FilterEngineConfiguration>(coroutineScope) {

    override suspend fun collect(configuration: FilterEngineConfiguration, data: BaseData): BaseData {
        if (configuration.writingTuples && data is TupleSource) {
            tupleSink.consume(data.readTuple())
        }
        return data
    }
}
