package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowMapper case 13: each item goes through the collector's collect with its current
 * configuration (as [com.dratetec.mobilesdk.sensorengine.internal.CollectHandler] does); while the
 * collector has no configuration, items pass unchanged.
 */
internal class SensorCollectorFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val owner: SensorCollector2<*>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val collector = owner as SensorCollector2<SensorSourceBase>
        val config = collector.readOnlyState.value
        downstream.emit(if (config == null) value else collector.collect(config, value as BaseData))
    }
}
