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
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The processors of a recording, in list order: those of its pipeline (the B pipeline's database
 * path, the dual one's database and filter engine, the unified one's filter engine), or without a
 * pipeline those of [ProcessorChain.processorFlow].
 */
internal fun ProcessorChain.processorsFor(pipelineConfig: PipelineConfig?): List<SensorCollector2<*>> {
    val list = when (pipelineConfig) {
        PipelineConfig.B -> bProcessors
        PipelineConfig.DUAL -> dualProcessors
        PipelineConfig.UNIFIED -> unifiedProcessors
        null -> processorFlow
    }
    return (list.value as Iterable<*>).filterIsInstance<SensorCollector2<*>>()
}

/**
 * Runs the collectors' data flow through the processors of the pipeline ([processorsFor]), in list
 * order, and collects the result until the caller is cancelled. Each processor works with the
 * configuration that ProcessorChain.dispatchConfigs last gave it.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun ProcessorChain.run(
    sensorDataFlow: Flow<*>,
    pipelineConfig: PipelineConfig?,
    configuration: RecordingConfiguration
) {
    val processors = processorsFor(pipelineConfig)
    processors.fold(sensorDataFlow as Flow<BaseData>) { flow, processor -> processor.applyHandler(flow) }.collect()
}

/**
 * A handler is either a transform of the data flow (the default, [SensorCollector2.createHandler])
 * or a suspending function of the configuration whose result joins the data flow; it runs on the
 * dispatcher of the processor's own scope (the state timeouts wait there), and a new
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
    val dispatcher = scope.coroutineContext[ContinuationInterceptor] ?: EmptyCoroutineContext
    return merge(flow, configurations.filterNotNull().mapLatest { withContext(dispatcher) { source(it) } })
}
