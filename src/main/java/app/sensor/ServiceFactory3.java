package app.sensor;

/**
 * Each method exposes one implementation under the interface type it returns.
 */
public interface ServiceFactory3 {
    GeofenceSource2 bindGeofenceSource(BaseCollector baseCollector);

    DrivingDetector bindDrivingDetector(SensorStateSource2 sensorStateSource2);

    VersionInfo bindVersionInfo(PlayServicesVersionProvider playServicesVersionProvider);

    ValueHolder bindValueHolder(LocationHolder locationHolder);

    SourceProvider bindSourceProvider(AppStateProvider appStateProvider);

    SuspendActions bindSuspendActions(WorkerUploadScheduler uploadScheduler3);

    FlowSupplier bindFlowSupplier(SensorStreamProvider sensorStreamProvider);

    FlowProvider2 bindFlowProvider(GpsStateFlowSource gpsStateFlowSource);

    TickScheduler bindTickScheduler(TickUploadScheduler tickUploadScheduler);

    /**
     * The same ConfigHolder is also bound as ConfigSource below, so one holder serves both roles.
     */
    StateProvider bindStateProvider(ConfigHolder configHolder);

    StatusProvider bindStatusProvider(TripStateMapper tripStateMapper);

    DataStoreWriter bindDataStoreWriter(DataStoreWriteProcessor2 dataStoreWriteProcessor2);

    StreamSource bindStreamSource(ActivityRecognitionSource activityRecognitionSource);

    FlowCombiner bindFlowCombiner(BroadcastReceiverFlowSource broadcastReceiverFlowSource);

    BroadcastRegistrar bindBroadcastRegistrar(ReceiverRegistrar receiverRegistrar);

    WifiChecker bindWifiChecker(WifiConnectionChecker wifiConnectionChecker);

    ConfigSource bindConfigSource(ConfigHolder configHolder);

    HeartbeatScheduler bindHeartbeatScheduler(HeartbeatUploadScheduler heartbeatUploadScheduler);

    AudioRouteSource bindAudioRouteSource(AudioRouteResolver audioRouteResolver);

    RateController bindRateController(TripState tripState);
}
