/*
 * Runs a geofence planter for as long as its coroutine lives. It logs the start, launches a state
 * collector and an event watcher in the given scope, and restores saved planter state. It then
 * hands planter.stateFlow, passed through p_2 with 16, to j_2.p together with a
 * PlantingUpdateHandler. However that step ends, by return, exception or cancellation, the finally
 * block unplants the geofence and logs completion.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.p_2
import app.sensor.GeofencePlanter
import app.sensor.LogBroadcaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.j_2
import kotlinx.coroutines.launch

internal class GeofencePlanting(private val planter: GeofencePlanter) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            LogBroadcaster.logDebug(
                scope.javaClass.getSimpleName(),
                "Geofence planter planting",
                emptyMap(),
                null
            )
            // Both launches are children of scope, so they run alongside the j_2.p call below
            // rather than before it.
            scope.launch(block = PlanterStateCollector(planter))
            scope.launch(block = PlantingEventWatcher(planter))
            GeofencePlanter.restoreState(planter)
            j_2.p(
                p_2(planter.stateFlow, 16),
                PlantingUpdateHandler(planter)
            )
        } finally {
            // the geofence is removed however planting ends
            planter.unplantGeofence()
            LogBroadcaster.logDebug(
                scope.javaClass.getSimpleName(),
                "Geofence planter done",
                emptyMap(),
                null
            )
        }
    }
}
