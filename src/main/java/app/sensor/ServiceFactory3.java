/*
 * Declares twenty bindings. Each method pairs a concrete implementation type, taken as its
 * parameter, with the interface type it returns, so that dependents need only the interface.
 */
package app.sensor;

public interface ServiceFactory3 {
    GeofenceSource2 bindGeofenceSource(BaseCollector baseCollector);

    DrivingDetector bindDrivingDetector(SensorStateSource sensorStateSource2);

    VersionInfo bindVersionInfo(PlayServicesVersionProvider playServicesVersionProvider);

    ValueHolder bindValueHolder(LocationHolder locationHolder);

    SourceProvider bindSourceProvider(AppStateProvider appStateProvider);

    SuspendActions bindSuspendActions(WorkerUploadScheduler uploadScheduler3);

    FlowSupplier bindFlowSupplier(SensorStreamProvider sensorStreamProvider);

    FlowProvider2 bindFlowProvider(GpsStateFlowSource gpsStateFlowSource);

    AsyncCommands bindTickScheduler(TickUploadScheduler tickUploadScheduler);

    /**
     * ConfigHolder is bound here as StateProvider and again below as ConfigSource, so one holder
     * type serves both roles.
     */
    StateProvider bindStateProvider(ConfigHolder configHolder);

    StatusProvider bindStatusProvider(TripStateMapper tripStateMapper);

    PersistedDataSink bindDataStoreWriter(DataStoreWriter dataStoreWriteProcessor2);

    FlowQueries bindStreamSource(GoogleActivityRecognition activityRecognitionSource);

    FlowCombiner bindFlowCombiner(BroadcastReceiverFlowSource broadcastReceiverFlowSource);

    StickyIntentFetcher bindBroadcastRegistrar(ReceiverRegistrar receiverRegistrar);

    ReadinessCheck bindWifiChecker(WifiConnectionChecker wifiConnectionChecker);

    ConfigSource bindConfigSource(ConfigHolder configHolder);

    HeartbeatScheduler bindHeartbeatScheduler(HeartbeatUploadScheduler heartbeatUploadScheduler);

    AudioRouteType bindAudioRouteSource(AudioRouteResolver audioRouteResolver);

    /**
     * Takes the trip state stream as its only input.
     */
    RateController bindRateController(ValueStream tripState);
}
