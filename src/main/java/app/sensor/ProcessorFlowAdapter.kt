package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import r4.Function1Like

/**
 * The handler of [FilterDataProcessor]: every item of the data flow goes to processSafely with the
 * processor's current configuration (null while it has none) and is passed on unchanged.
 */
class ProcessorFlowAdapter(
    private val processor: FilterDataProcessor
) : Function1Like<Flow<BaseData>, Flow<BaseData>> {
    override fun invoke(upstream: Flow<BaseData>): Flow<BaseData> = upstream.onEach { data ->
        processor.processSafely(data, processor.readOnlyState.value)
    }
}
