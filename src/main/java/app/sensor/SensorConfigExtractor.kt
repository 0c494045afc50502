package app.sensor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Extracts the sensor config JSON from the given map and emits it downstream,
 * falling back to an empty JSON object.
 */
internal class SensorConfigExtractor(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Map<String, Any?>> {

    override suspend fun emit(value: Map<String, Any?>) {
        // A missing key, null or non-string value all fall back to an empty JSON object.
        downstream.emit(value["sensorflow_config_json"] as? String ?: "{}")
    }
}
