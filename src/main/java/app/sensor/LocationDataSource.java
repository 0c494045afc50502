/*
 * Supplies location updates as coroutine flows, using either a fused location client or the
 * platform LocationManager. locationFlowWithRequest builds a callback flow from whichever client
 * is present, then adds a per-item step and a start step, and both steps receive this instance.
 * passiveLocationFlow goes only through the LocationManager path, while locationFlow exposes the
 * shared updates flow that this class creates.
 */
package app.sensor;

import android.location.LocationManager;

import app.collect.ListUtil;
import app.runtime.KotlinChecks;

import com.dratetec.mobilesdk.sensorengine.internal.LocationFlowCleanup;
import com.dratetec.mobilesdk.sensorengine.internal.LocationManagerUpdates;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdatesCollector;
import com.dratetec.mobilesdk.sensorengine.internal.LocationUpdatesLambda;
import com.dratetec.mobilesdk.sensorengine.internal.PassiveLocationLambda;

import java.util.List;

public final class LocationDataSource implements LocationManagerWrapper {
    /**
     * Permission names for coarse and fine location, in that order.
     */
    public static final List LOCATION_PERMISSIONS = ListUtil.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"});
    public final LocationManager locationManager;
    public final HandlerProvider handlerProvider;
    public final TagFileUploader permissionWatcher;
    public final com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;
    /**
     * Shared flow with no replay and no extra buffer: a value emitted with no subscribers is
     * dropped, and with subscribers the emit suspends until each one has taken it.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow updates;

    public LocationDataSource(LocationClientProvider2 fusedLocationClientProvider, LocationManager locationManager, HandlerProvider handlerProvider, TagFileUploader permissionWatcher) {
        KotlinChecks.checkNotNullParameter(fusedLocationClientProvider, "fusedLocationClientProvider");
        KotlinChecks.checkNotNullParameter(locationManager, "locationManager");
        KotlinChecks.checkNotNullParameter(handlerProvider, "handlerProvider");
        KotlinChecks.checkNotNullParameter(permissionWatcher, "permissionWatcher");
        this.locationManager = locationManager;
        this.handlerProvider = handlerProvider;
        this.permissionWatcher = permissionWatcher;
        // The client is read once in the constructor; if it is null, every request flow falls back
        // to LocationManager.
        this.fusedLocationClient = fusedLocationClientProvider.getLocationClient();
        this.updates = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow locationFlowWithRequest(SensorReading config) {
        KotlinChecks.checkNotNullParameter(config, "config");
        com.google.android.gms.location.FusedLocationProviderClient client = this.fusedLocationClient;
        // Without a fused location client the platform LocationManager is used instead.
        kotlinx.coroutines.flow.Flow source = client != null
                ? kotlinx.coroutines.flow.FlowKt.callbackFlow(new LocationUpdatesLambda(client, config, this))
                : kotlinx.coroutines.flow.FlowKt.callbackFlow(new LocationManagerUpdates(config, this, this.locationManager, null));
        // onEach runs LocationFlowCleanup for each item the source emits, and onStart runs
        // LocationUpdatesCollector before the callback flow is collected, because onStart acts
        // ahead of upstream collection.
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.onEach(source, new LocationFlowCleanup(this, null));
        return kotlinx.coroutines.flow.FlowKt.onStart(flow, new LocationUpdatesCollector(this, null));
    }

    @Override
    public final kotlinx.coroutines.flow.Flow locationFlow() {
        return this.updates;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow passiveLocationFlow(SensorReading config) {
        KotlinChecks.checkNotNullParameter(config, "config");
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.callbackFlow(new LocationManagerUpdates(config, this, this.locationManager, null));
        return kotlinx.coroutines.flow.FlowKt.onStart(flow, new PassiveLocationLambda(this, null));
    }
}
