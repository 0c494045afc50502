package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.FixedFloatEncodable
import kotlinx.coroutines.CoroutineScope

/**
 * The encoding step of the processor chain: records that are [FixedFloatEncodable] get their values
 * encoded in place with [encoder]; every item is passed on.
 */
class FixedFloatEncodingProcessor(
    private val encoder: ValueCurve,
    coroutineScope: CoroutineScope
) : SensorCollector2<NoOpRule>(coroutineScope) {

    override suspend fun collect(config: NoOpRule, data: BaseData): BaseData {
        if (data is FixedFloatEncodable) {
            data.encode(encoder)
        }
        return data
    }
}
