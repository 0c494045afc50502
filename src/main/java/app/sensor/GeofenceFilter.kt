/*
 * Passes downstream only strings equal to "UBI_GEOFENCING", silently dropping nulls and every
 * other value.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector

internal class GeofenceFilter(private val downstream: FlowCollector<String>) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value == "UBI_GEOFENCING") {
            downstream.emit(value)
        }
    }
}
