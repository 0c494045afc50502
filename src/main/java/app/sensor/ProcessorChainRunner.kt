package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge

/**
 * Runs the collectors' data flow through the processors of [ProcessorChain.processorFlow], in list
 * order, and collects the result until the caller is cancelled. Each processor works with the
 * configuration that ProcessorChain.dispatchConfigs last gave it.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun ProcessorChain.run(
    sensorDataFlow: Flow<*>,
    pipelineConfig: PipelineConfig?,
    configuration: RecordingConfiguration
) {
    val processors = (processorFlow.value as List<*>).filterIsInstance<SensorCollector2<*>>()
    processors.fold(sensorDataFlow as Flow<BaseData>) { flow, processor -> processor.applyHandler(flow) }.collect()
}

/**
 * A handler is either a transform of the data flow (the default, [SensorCollector2.createHandler])
 * or a suspending function of the configuration whose result joins the data flow; a new
 * configuration cancels the run for the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
private fun SensorCollector2<*>.applyHandler(flow: Flow<BaseData>): Flow<BaseData> {
    val handler = createHandler()
    if (handler is Function1<*, *>) {
        return (handler as (Flow<BaseData>) -> Flow<BaseData>)(flow)
    }
    val source = handler as suspend (SensorSourceBase) -> BaseData
    val configurations = readOnlyState as StateFlow<SensorSourceBase?>
    return merge(flow, configurations.filterNotNull().mapLatest { source(it) })
}
