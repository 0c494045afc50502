/*
 * Exposes geofence events as a callbackFlow whose body, a GeofenceFlowBlock, receives this source
 * and the request each time the flow is collected. The handler is built lazily by HandlerLoader on
 * first access rather than in the constructor. The shared IntentFilter matches only the action
 * string formed from this class's canonical name.
 */
package app.sensor;

import android.content.Context;
import android.content.IntentFilter;

import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceFlowBlock;
import com.dratetec.mobilesdk.sensorengine.internal.HandlerLoader;

import kotlin.Lazy;
import kotlinx.coroutines.flow.Flow;

public final class GeofenceSource implements GeofenceSource2 {
    public static final String GEOFENCE_UPDATE_ACTION = GeofenceSource.class.getCanonicalName()
        + ".internal.android.intent.action.GEOFENCE_UPDATE";
    public static final IntentFilter geofenceIntentFilter = new IntentFilter(GeofenceSource.GEOFENCE_UPDATE_ACTION);

    public final Context context;
    public final com.google.android.gms.location.GeofencingClient geofenceClient;
    public final HandlerProvider handlerProvider;

    public final Lazy lazyHandler;

    public GeofenceSource(
        Context context,
        com.google.android.gms.location.GeofencingClient geofenceClient,
        HandlerProvider handlerProvider
    ) {
        this.context = context;
        this.geofenceClient = geofenceClient;
        this.handlerProvider = handlerProvider;
        // kotlin.lazy defaults to synchronized initialization, so concurrent first reads share one
        // handler.
        this.lazyHandler = kotlin.LazyKt.lazy(new HandlerLoader(this));
    }

    @Override
    public final Flow watchGeofences(GeofencingRequest requests) {
        return kotlinx.coroutines.flow.FlowKt.callbackFlow(new GeofenceFlowBlock(this, requests, null));
    }
}
