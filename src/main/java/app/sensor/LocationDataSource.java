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

/**
 * Supplies location updates from a fused location client when one is available, otherwise from the
 * platform LocationManager. LOCATION_PERMISSIONS lists the coarse and fine location permissions.
 */
public final class LocationDataSource implements LocationManagerWrapper {
    public static final List LOCATION_PERMISSIONS = ListUtil.listOf(new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"});
    public final LocationManager locationManager;
    public final HandlerProvider handlerProvider;
    public final TagFileUploader permissionWatcher;
    public final com.google.android.gms.location.c_2 fusedLocationClient;
    public final kotlinx.coroutines.flow.W_2 updates;

    public LocationDataSource(LocationClientProvider2 fusedLocationClientProvider, LocationManager locationManager, HandlerProvider handlerProvider, TagFileUploader permissionWatcher) {
        KotlinChecks.checkNotNullParameter(fusedLocationClientProvider, "fusedLocationClientProvider");
        KotlinChecks.checkNotNullParameter(locationManager, "locationManager");
        KotlinChecks.checkNotNullParameter(handlerProvider, "handlerProvider");
        KotlinChecks.checkNotNullParameter(permissionWatcher, "permissionWatcher");
        this.locationManager = locationManager;
        this.handlerProvider = handlerProvider;
        this.permissionWatcher = permissionWatcher;
        // The client is fetched once per instance. A null result makes every
        // locationFlowWithRequest call fall back to LocationManager for the life of this object.
        this.fusedLocationClient = fusedLocationClientProvider.getLocationClient();
        // Created once per instance. locationFlow returns it no matter what request config other
        // callers use.
        this.updates = kotlinx.coroutines.flow.k_2.b(0, 0, null, 7);
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 locationFlowWithRequest(SensorReading config) {
        KotlinChecks.checkNotNullParameter(config, "config");
        com.google.android.gms.location.c_2 client = this.fusedLocationClient;
        // Without a fused location client the platform LocationManager is used instead.
        kotlinx.coroutines.flow.b_2 source = client != null
                ? kotlinx.coroutines.channels.j_2.k(new LocationUpdatesLambda(client, config, this, null))
                : kotlinx.coroutines.channels.j_2.k(new LocationManagerUpdates(config, this, this.locationManager, null));
        // Each call builds a new source and wraps it anew; nothing is cached between calls.
        kotlinx.coroutines.flow.v_2 flow = kotlinx.coroutines.channels.j_2.G(new LocationFlowCleanup(this, null), source);
        return new kotlinx.coroutines.flow.q_2(new LocationUpdatesCollector(this, null), flow);
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 locationFlow() {
        return this.updates;
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 passiveLocationFlow(SensorReading config) {
        KotlinChecks.checkNotNullParameter(config, "config");
        kotlinx.coroutines.flow.b_2 flow = kotlinx.coroutines.channels.j_2.k(new LocationManagerUpdates(config, this, this.locationManager, null));
        return new kotlinx.coroutines.flow.q_2(new PassiveLocationLambda(this, null), flow);
    }
}
