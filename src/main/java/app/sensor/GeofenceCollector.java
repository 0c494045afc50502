package app.sensor;

import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.BackoffDelay;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorErrorLambda;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceEventLambda;
import com.dratetec.mobilesdk.sensorengine.internal.LocationStartLambda;
import com.dratetec.mobilesdk.sensorengine.internal.NoLocationFlowLambda;
import com.dratetec.mobilesdk.sensorengine.internal.RetryDelayLambda;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import helpers.HashUtil;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;
import support.Checks;

/**
 * Plants a primary and a backup geofence around the last held location, then turns their events
 * into GeofenceData.
 */
public final class GeofenceCollector extends FlowSource {
    public final LocationDataFactory dataConverter;
    public final LocationManagerWrapper locationProvider;
    public final ValueHolder geofenceLocationHolder;
    public final ClockSource timeProvider;
    public final TimeSource filterEngineTimeProvider;
    public final GeofenceSource2 client;
    public final BatteryInfo batteryInfo;

    public GeofenceCollector(LocationDataFactory dataConverter, LocationManagerWrapper locationProvider,
            ValueHolder geofenceLocationHolder, ClockSource timeProvider, TimeSource filterEngineTimeProvider,
            GeofenceSource2 client, BatteryInfo batteryInfo) {
        Checks.checkParam(dataConverter, "dataConverter");
        Checks.checkParam(locationProvider, "locationProvider");
        Checks.checkParam(geofenceLocationHolder, "geofenceLocationHolder");
        Checks.checkParam(timeProvider, "timeProvider");
        Checks.checkParam(filterEngineTimeProvider, "filterEngineTimeProvider");
        Checks.checkParam(client, "client");
        Checks.checkParam(batteryInfo, "batteryInfo");
        this.dataConverter = dataConverter;
        this.locationProvider = locationProvider;
        this.geofenceLocationHolder = geofenceLocationHolder;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.client = client;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public Flow collect(AbstractNoOp configuration) {
        // The configuration must be a GeofenceConfiguration; any other type throws
        // ClassCastException.
        GeofenceConfiguration geofenceConfiguration = (GeofenceConfiguration) configuration;
        Flow geofenceFlow;
        // Any failure while planning is logged with the collector name instead of being thrown.
        // The result then falls back to g_2.a.
        try {
            geofenceFlow = planGeofences(geofenceConfiguration);
        } catch (Throwable throwable) {
            Pair[] pairs = new Pair[1];
            String simpleName = GeofenceCollector.class.getSimpleName();
            pairs[0] = new Pair<>("collector", simpleName);
            HashMap metadata = MapsKt.hashMapOf(pairs);
            Telemetry.INSTANCE.logError(GeofenceCollector.class.getSimpleName(), "Collector failure", metadata, throwable);
            geofenceFlow = kotlinx.coroutines.flow.g_2.a;
        }
        CollectorErrorLambda errorHandler = new CollectorErrorLambda(3, null);
        return new kotlinx.coroutines.flow.r_2(geofenceFlow, errorHandler);
    }

    /**
     * A null location or backup location yields a null reference location. The upload time is read
     * when the data is built, and the event is always "exit".
     */
    public GeofenceData buildGeofenceData(String requestId, float radiusMeters, SensorReading location,
            SensorReading backupLocation, String backupRequestId, Float backupRadiusMeters) {
        GeofenceLocation referenceLocation = location != null ? new GeofenceLocation(location) : null;
        GeofenceLocation backupReferenceLocation = backupLocation != null ? new GeofenceLocation(backupLocation) : null;
        long uploadDateMillis = timeProvider.currentTimeMillis();
        float batteryLevel = batteryInfo.getBatteryLevel();
        long timeSourceEpoch = HashUtil.timeSourceEpoch(this.filterEngineTimeProvider);
        return new GeofenceData(requestId, radiusMeters, referenceLocation, backupReferenceLocation, uploadDateMillis,
                batteryLevel, backupRequestId, backupRadiusMeters, "UNKNOWN", "exit", timeSourceEpoch, 0L);
    }

    public Flow planGeofences(GeofenceConfiguration configuration) {
        // With no held location, only a verbose log is written and the client is never asked to
        // watch geofences.
        SensorReading location = geofenceLocationHolder.getItem();
        if (location == null) {
            HashMap metadata = MapsKt.hashMapOf(new Pair<>("reason", "No location to plant a geofence"));
            Telemetry.INSTANCE.logVerbose(GeofenceCollector.class.getSimpleName(), "Failed to plant geofence", metadata, null);
            NoLocationFlowLambda noLocation = new NoLocationFlowLambda(2, null);
            return new kotlinx.coroutines.flow.S_2(noLocation);
        }

        // Arguments: a base of 1000 ms, a factor of 2.0, and a limit of TimeUnit.HOURS.toMillis(1)
        // = 3,600,000 ms.
        BackoffDelay backoffDelay = HashUtil.constantThenExponentialBackoff(1000L, 2.0, TimeUnit.HOURS.toMillis(1L));

        // Primary and backup geofences are both planted around the same location.
        com.google.android.gms.location.d_2 geofence = new com.google.android.gms.location.d_2();
        geofence.c(-1L);
        geofence.b = 2;
        // Both geofences take their center from the location's getScale() and getThreshold().
        // Radius, response time and request ID come from the configuration.
        geofence.b(location.getScale(), location.getThreshold(), configuration.circularRadiusMeters);
        geofence.h = configuration.notificationResponseTimeMs;
        geofence.d(configuration.requestId);

        com.google.android.gms.location.d_2 fallbackGeofence = new com.google.android.gms.location.d_2();
        fallbackGeofence.c(-1L);
        fallbackGeofence.b = 2;
        // The backup geofence uses the backup radius, backup response time and backup request ID.
        fallbackGeofence.b(location.getScale(), location.getThreshold(), configuration.backupCircularRadiusMeters);
        fallbackGeofence.h = configuration.backupNotificationResponseTimeMs;
        fallbackGeofence.d(configuration.backupRequestId);

        ArrayList geofences = new ArrayList<>();
        geofences.add(geofence.a());
        geofences.add(fallbackGeofence.a());
        // Both geofences were just added, so this check always passes here.
        HashUtil.checkArgument("No geofence has been added to this request.", !geofences.isEmpty());
        GeofencingRequest geofencingRequest = new GeofencingRequest(null, new ArrayList<>(geofences), 2);

        // Geofence events are retried with the backoff above and combined with location updates
        // through GeofenceUpdateTransform.
        Flow geofenceEvents = client.watchGeofences(geofencingRequest);
        GeofenceEventLambda eventHandler = new GeofenceEventLambda(geofenceEvents, null, this, configuration, location);
        kotlinx.coroutines.flow.S_2 eventFlow = new kotlinx.coroutines.flow.S_2(eventHandler);
        RetryDelayLambda retryDelay = new RetryDelayLambda(backoffDelay, null);
        kotlinx.coroutines.flow.t_2 retryingFlow = new kotlinx.coroutines.flow.t_2(eventFlow, retryDelay);
        Flow locationUpdates = locationProvider.locationFlow();
        kotlinx.coroutines.flow.internal.i_2 combined = kotlinx.coroutines.channels.j_2.E(retryingFlow,
                new GeofenceUpdateTransform(locationUpdates, location, configuration, this));
        LocationStartLambda locationStart = new LocationStartLambda(this, null);
        return new kotlinx.coroutines.flow.q_2(locationStart, combined);
    }
}
