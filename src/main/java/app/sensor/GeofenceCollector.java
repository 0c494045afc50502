/*
 * Plants a primary and a backup geofence around the last stored location and builds one flow from
 * their events and from location updates. createFlow wraps planGeofences: if building the flow
 * throws, the error is logged and an empty flow is used instead, and errors raised during
 * collection go to CollectorErrorLambda. planGeofences registers both fences through the client
 * and retries the event stream with a backoff delay. It merges that stream with a
 * GeofenceEventFlow over location updates and runs LocationStartLambda when collection starts.
 * buildGeofenceData assembles a GeofenceData record from a request id, a radius and reference
 * locations.
 */
package app.sensor;

import com.google.android.gms.location.Geofence;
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

public final class GeofenceCollector extends FlowSource {
    public final LocationDataFactory dataConverter;
    public final LocationManagerWrapper locationProvider;
    /**
     * Holds the stored reading used as the fence center. It is read once per planGeofences call,
     * and the fences built in that call keep that reading.
     */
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
    public Flow createFlow(TupleConfiguration configuration) {
        // Other configuration types fail with ClassCastException here, before the try block is
        // reached.
        GeofenceConfiguration geofenceConfiguration = (GeofenceConfiguration) configuration;
        Flow geofenceFlow;
        // This try only catches exceptions thrown while building the flow. Errors raised while the
        // flow is collected are left to the catch operator below.
        try {
            geofenceFlow = planGeofences(geofenceConfiguration);
        } catch (Throwable throwable) {
            Pair[] pairs = new Pair[1];
            String simpleName = GeofenceCollector.class.getSimpleName();
            pairs[0] = new Pair<>("collector", simpleName);
            // The metadata maps "collector" to this class's simple name.
            HashMap metadata = MapsKt.hashMapOf(pairs);
            Telemetry.INSTANCE.logError(GeofenceCollector.class.getSimpleName(), "Collector failure", metadata, throwable);
            geofenceFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        }
        CollectorErrorLambda errorHandler = new CollectorErrorLambda(3, null);
        // FlowKt.catch cannot be named from Java.
        try {
            // If the reflective lookup or invocation fails, the result is an IllegalStateException
            // rather than a flow.
            return (Flow) kotlinx.coroutines.flow.FlowKt.class.getMethod("catch", Flow.class, kotlin.jvm.functions.Function3.class).invoke(null, geofenceFlow, errorHandler);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public GeofenceData buildGeofenceData(String requestId, float radiusMeters, SensorReading2 location,
            SensorReading2 backupLocation, String backupRequestId, Float backupRadiusMeters) {
        // Either reference location may be null, and the record then stores null for it. The boxed
        // backup radius is passed through as given, so it may be null as well.
        GeofenceLocation referenceLocation = location != null ? new GeofenceLocation(location) : null;
        GeofenceLocation backupReferenceLocation = backupLocation != null ? new GeofenceLocation(backupLocation) : null;
        // Upload time, battery level and time-source epoch are sampled when this method is called,
        // so each record reflects the moment it is built.
        long uploadDateMillis = timeProvider.getCurrentMillis();
        float batteryLevel = batteryInfo.getBatteryLevel();
        long timeSourceEpoch = HashUtil.timeSourceEpoch(this.filterEngineTimeProvider);
        return new GeofenceData(requestId, radiusMeters, referenceLocation, backupReferenceLocation, uploadDateMillis,
                batteryLevel, backupRequestId, backupRadiusMeters, "UNKNOWN", "exit", timeSourceEpoch, 0L);
    }

    public Flow planGeofences(GeofenceConfiguration configuration) {
        SensorReading2 location = geofenceLocationHolder.getItem();
        // Without a stored location nothing is registered with the client. The returned flow comes
        // from NoLocationFlowLambda instead.
        if (location == null) {
            HashMap metadata = MapsKt.hashMapOf(new Pair<>("reason", "No location to plant a geofence"));
            Telemetry.INSTANCE.logVerbose(GeofenceCollector.class.getSimpleName(), "Failed to plant geofence", metadata, null);
            NoLocationFlowLambda noLocation = new NoLocationFlowLambda(2, null);
            return kotlinx.coroutines.flow.FlowKt.flow(noLocation);
        }

        // Backoff for retries of the event stream, built from 1000 ms, a factor of 2.0 and one
        // hour (3,600,000 ms).
        BackoffDelay backoffDelay = HashUtil.constantThenExponentialBackoff(1000L, 2.0, TimeUnit.HOURS.toMillis(1L));

        // Primary and backup geofences are both planted around the same location.
        Geofence.Builder geofence = new Geofence.Builder();
        geofence.setExpirationDuration(-1L);
        geofence.setTransitionTypes(2);
        // Following the builder's parameter order, getScale is passed as the latitude and
        // getThreshold as the longitude.
        geofence.setCircularRegion(location.getScale(), location.getThreshold(), configuration.circularRadiusMeters);
        geofence.setNotificationResponsiveness(configuration.notificationResponseTimeMs);
        geofence.setRequestId(configuration.requestId);

        // Uses the same settings as the primary fence except for radius, responsiveness and
        // request id, which come from the backup fields of the configuration.
        Geofence.Builder fallbackGeofence = new Geofence.Builder();
        fallbackGeofence.setExpirationDuration(-1L);
        fallbackGeofence.setTransitionTypes(2);
        fallbackGeofence.setCircularRegion(location.getScale(), location.getThreshold(), configuration.backupCircularRadiusMeters);
        fallbackGeofence.setNotificationResponsiveness(configuration.backupNotificationResponseTimeMs);
        fallbackGeofence.setRequestId(configuration.backupRequestId);

        // The primary fence is added first and the backup second.
        ArrayList geofences = new ArrayList<>();
        geofences.add(geofence.build());
        geofences.add(fallbackGeofence.build());
        // Initial trigger 2 (DWELL) never fires for exit-only fences, so nothing fires at once.
        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(2).addGeofences(geofences).build();

        // The fences are registered through client.watchGeofences, which yields the raw geofence
        // event flow.
        Flow geofenceEvents = client.watchGeofences(geofencingRequest);
        GeofenceEventLambda eventHandler = new GeofenceEventLambda(geofenceEvents, null, this, configuration, location);
        Flow eventFlow = kotlinx.coroutines.flow.FlowKt.flow(eventHandler);
        RetryDelayLambda retryDelay = new RetryDelayLambda(backoffDelay);
        // After a failure, retryWhen re-collects eventFlow when RetryDelayLambda allows it. That
        // re-runs GeofenceEventLambda over the same geofenceEvents flow.
        Flow retryingFlow = kotlinx.coroutines.flow.FlowKt.retryWhen(eventFlow, retryDelay);
        Flow locationUpdates = locationProvider.locationFlow();
        // merge collects both flows concurrently, so geofence events and location-driven events
        // interleave in the order they arrive.
        Flow combined = kotlinx.coroutines.flow.FlowKt.merge(retryingFlow,
                new GeofenceEventFlow(locationUpdates, location, configuration, this));
        LocationStartLambda locationStart = new LocationStartLambda(this, null);
        // LocationStartLambda runs before either merged source is collected.
        return kotlinx.coroutines.flow.FlowKt.onStart(combined, locationStart);
    }
}
