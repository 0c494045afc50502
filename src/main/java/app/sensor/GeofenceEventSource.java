/*
 * Hands the same shared geofence event flow to every caller of watchGeofences after checking the
 * request, and keeps a mapper passed in at construction.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;

import kotlinx.coroutines.channels.BufferOverflow;

public final class GeofenceEventSource implements GeofenceSource2 {
    public final GeofencingEventMapper converter;
    public final kotlinx.coroutines.flow.MutableSharedFlow geofenceFlow;

    public GeofenceEventSource(GeofencingEventMapper geofencingEventMapper) {
        runtime.Checks.checkParameter(geofencingEventMapper, "converter");
        this.converter = geofencingEventMapper;
        // Zero replay means late collectors miss earlier events. One extra buffer slot holds a
        // single value, after which emitters suspend until collectors catch up.
        this.geofenceFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    // Every request gets the same shared flow.
    @Override // app.sensor.GeofenceSource2
    public final kotlinx.coroutines.flow.Flow watchGeofences(GeofencingRequest geofencingRequest) {
        runtime.Checks.checkParameter(geofencingRequest, "requests");
        return this.geofenceFlow;
    }
}
