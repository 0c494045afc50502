/*
 * Supplies a CollectorGroups assembled from 27 LazyProvider dependencies held in fields.
 * Construction only stores the providers and resolves none of them, so building this object calls
 * into no dependency. Each get() builds a new CollectorGroups around the same 27 providers, so any
 * sharing between results comes from those providers.
 */
package app.sensor;

import inject.ComponentProvider;
import providers.LazyProvider;

public final class TrackingStateProvider implements ComponentProvider {
    /**
     * Every field has the same type, LazyProvider, so the compiler cannot catch two of them being
     * swapped. The orders of the fields, the constructor parameters and the CollectorGroups
     * arguments must be kept aligned by hand.
     */
    public final LazyProvider appContext;
    public final LazyProvider sensorRecorder;
    public final LazyProvider locationRecorder;
    public final LazyProvider activityRecorder;
    public final LazyProvider triggerRecorder;
    public final LazyProvider geofenceRecorder;
    public final LazyProvider phoneRecorder;
    public final LazyProvider displayRecorder;
    public final LazyProvider unknownRecorder;
    public final LazyProvider batchBuilder;
    public final LazyProvider uploadScheduler;
    public final LazyProvider retryPolicy;
    public final LazyProvider clockSource;
    public final LazyProvider configStore;
    public final LazyProvider sessionStore;
    public final LazyProvider deviceInfo;
    public final LazyProvider eventQueue;
    public final LazyProvider logger;
    public final LazyProvider networkMonitor;
    public final LazyProvider storage;
    public final LazyProvider clientIdProvider;
    public final LazyProvider heartbeatSink;
    public final LazyProvider uuidGenerator;
    public final LazyProvider timeSource;
    public final LazyProvider scheduler;
    public final LazyProvider dispatcher;
    public final LazyProvider metricsReporter;

    /**
     * Every argument is a LazyProvider, handed on unresolved to CollectorGroups in this same
     * order.
     */
    public TrackingStateProvider(
            LazyProvider appContext, LazyProvider sensorRecorder,
            LazyProvider locationRecorder, LazyProvider activityRecorder,
            LazyProvider triggerRecorder, LazyProvider geofenceRecorder,
            LazyProvider phoneRecorder, LazyProvider displayRecorder,
            LazyProvider unknownRecorder, LazyProvider batchBuilder,
            LazyProvider uploadScheduler, LazyProvider retryPolicy,
            LazyProvider clockSource, LazyProvider configStore,
            LazyProvider sessionStore, LazyProvider deviceInfo,
            LazyProvider eventQueue, LazyProvider logger,
            LazyProvider networkMonitor, LazyProvider storage,
            LazyProvider clientIdProvider, LazyProvider heartbeatSink,
            LazyProvider uuidGenerator, LazyProvider timeSource,
            LazyProvider scheduler, LazyProvider dispatcher,
            LazyProvider metricsReporter) {

        // Arguments are stored as given, with no checks, so a null provider is kept and passed on
        // to CollectorGroups unchanged.
        this.appContext = appContext;
        this.sensorRecorder = sensorRecorder;
        this.locationRecorder = locationRecorder;
        this.activityRecorder = activityRecorder;
        this.triggerRecorder = triggerRecorder;
        this.geofenceRecorder = geofenceRecorder;
        this.phoneRecorder = phoneRecorder;
        this.displayRecorder = displayRecorder;
        this.unknownRecorder = unknownRecorder;
        this.batchBuilder = batchBuilder;
        this.uploadScheduler = uploadScheduler;
        this.retryPolicy = retryPolicy;
        this.clockSource = clockSource;
        this.configStore = configStore;
        this.sessionStore = sessionStore;
        this.deviceInfo = deviceInfo;
        this.eventQueue = eventQueue;
        this.logger = logger;
        this.networkMonitor = networkMonitor;
        this.storage = storage;
        this.clientIdProvider = clientIdProvider;
        this.heartbeatSink = heartbeatSink;
        this.uuidGenerator = uuidGenerator;
        this.timeSource = timeSource;
        this.scheduler = scheduler;
        this.dispatcher = dispatcher;
        this.metricsReporter = metricsReporter;
    }

    /**
     * Two calls return two distinct CollectorGroups objects that share the same provider
     * instances.
     */
    @Override
    public final Object get() {
        // The providers themselves are handed on, not their values
        return new CollectorGroups(
                appContext,
                sensorRecorder,
                locationRecorder,
                activityRecorder,
                triggerRecorder,
                geofenceRecorder,
                phoneRecorder,
                displayRecorder,
                unknownRecorder,
                batchBuilder,
                uploadScheduler,
                retryPolicy,
                clockSource,
                configStore,
                sessionStore,
                deviceInfo,
                eventQueue,
                logger,
                networkMonitor,
                storage,
                clientIdProvider,
                heartbeatSink,
                uuidGenerator,
                timeSource,
                scheduler,
                dispatcher,
                metricsReporter);
    }
}
