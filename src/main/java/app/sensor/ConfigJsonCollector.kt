/*
 * Turns each JSON string into a map of its non-null values and emits it downstream; null, blank or
 * malformed input yields an empty map, and malformed text is also logged.
 */
package app.sensor

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigJsonCollector(
    private val downstream: FlowCollector<Map<String, Any>>,
    private val configHolder: SensorDataSource,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val parser = configHolder.parser
        val config = if (!value.isNullOrBlank()) {
            try {
                // The TypeToken keeps the generic map type at runtime so Gson builds a
                // string-keyed map.
                val mapType = object : TypeToken<Map<String, Any?>>() {}.type
                val map: Map<String, Any?> = parser.gson.fromJson(value, mapType)
                // Null JSON values are dropped, so {"a":1,"b":null} becomes a map holding only a.
                map.mapNotNull { entry ->
                    entry.value?.let { value ->
                        entry.key to value
                    }
                }.toMap()
            } catch (e: JsonSyntaxException) {
                LogBroadcaster.logError(
                    tag = JsonParser::class.java.simpleName,
                    message = "Malformed sensor flow json config",
                    fields = mapOf(
                        "json" to value,
                    ),
                    throwable = e,
                )
                emptyMap()
            }
        } else {
            emptyMap()
        }

        downstream.emit(config)
    }
}
