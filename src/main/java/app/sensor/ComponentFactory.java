/*
 * Builds one of four components on demand from seven lazily resolved providers, with the fixed
 * index choosing both the component type and how each provider's value is cast. Index 0 yields a
 * ConfigTupleProvider, 1 a GeofenceCollector, 2 a HeartbeatInfoBuilder, and every other value a
 * ModeManager. The provider field names fit the index-0 wiring only; in the other cases the same
 * positions carry unrelated dependencies.
 */
package app.sensor;

public final class ComponentFactory implements inject.ComponentProvider {

    /**
     * Fixed at construction, so each instance always builds the same kind of component; the
     * constructor's last argument chooses it.
     */
    public final int index;
    public final provision.LazyProvider timeProviderSource;
    public final provision.LazyProvider filterTimeSource;
    public final provision.LazyProvider thirdSource;
    public final provision.LazyProvider fourthSource;
    public final provision.LazyProvider fifthSource;
    public final provision.LazyProvider sixthSource;
    public final provision.LazyProvider seventhSource;

    /**
     * Providers are stored, not resolved, so nothing is fetched until get runs.
     */
    public ComponentFactory(provision.LazyProvider timeProviderSource, provision.LazyProvider filterTimeSource, provision.LazyProvider thirdSource, provision.LazyProvider fourthSource, provision.LazyProvider fifthSource, provision.LazyProvider sixthSource, provision.LazyProvider seventhSource, int index) {
        this.index = index;
        this.timeProviderSource = timeProviderSource;
        this.filterTimeSource = filterTimeSource;
        this.thirdSource = thirdSource;
        this.fourthSource = fourthSource;
        this.fifthSource = fifthSource;
        this.sixthSource = sixthSource;
        this.seventhSource = seventhSource;
    }

    // The index selects which component is built from the seven providers
    @Override
    public final Object get() {
        // Every call resolves all seven providers and constructs a new component; each cast
        // assumes the provider at that position yields the type the selected case expects, and a
        // mismatch fails with ClassCastException.
        int idx = this.index;
        provision.LazyProvider seventhSource = this.seventhSource;
        provision.LazyProvider sixthSource = this.sixthSource;
        provision.LazyProvider fifthSource = this.fifthSource;
        provision.LazyProvider fourthSource = this.fourthSource;
        provision.LazyProvider thirdSource = this.thirdSource;
        provision.LazyProvider filterTimeSource = this.filterTimeSource;
        provision.LazyProvider timeProviderSource = this.timeProviderSource;

        switch (idx) {
            case 0: {
                // Here the positions line up with the field names: the first provider supplies the
                // clock and the second the filter-engine time source.
                ClockSource clock = (ClockSource) timeProviderSource.get();
                TimeSource filterEngineTime = (TimeSource) filterTimeSource.get();
                KeyValueSource keyValueStore = (KeyValueSource) thirdSource.get();
                VersionInfo versionInfo = (VersionInfo) fourthSource.get();
                DeviceInfo deviceInfo = (DeviceInfo) fifthSource.get();
                StateProvider stateProvider = (StateProvider) sixthSource.get();
                TripInfo tripInfo = (TripInfo) seventhSource.get();
                return new ConfigTupleProvider(clock, filterEngineTime, keyValueStore, versionInfo, deviceInfo, stateProvider, tripInfo);
            }
            case 1: {
                // The first two positions carry location dependencies here, and the clock and
                // filter-engine time move to the fourth and fifth providers.
                LocationDataFactory locationDataFactory = (LocationDataFactory) timeProviderSource.get();
                LocationManagerWrapper locationManagerWrapper = (LocationManagerWrapper) filterTimeSource.get();
                ValueHolder valueHolder = (ValueHolder) thirdSource.get();
                ClockSource clock2 = (ClockSource) fourthSource.get();
                TimeSource filterEngineTime2 = (TimeSource) fifthSource.get();
                GeofenceSource2 geofenceSource2 = (GeofenceSource2) sixthSource.get();
                BatteryInfo batteryInfo = (BatteryInfo) seventhSource.get();
                return new GeofenceCollector(locationDataFactory, locationManagerWrapper, valueHolder, clock2, filterEngineTime2, geofenceSource2, batteryInfo);
            }
            case 2: {
                // The sixth provider supplies an sdk.SdkVersions value, which the builder receives
                // as its heartbeat source.
                Labeled labeled = (Labeled) timeProviderSource.get();
                CodeProvider codeProvider = (CodeProvider) filterTimeSource.get();
                Counter counter = (Counter) thirdSource.get();
                ValueProvider valueProvider = (ValueProvider) fourthSource.get();
                SourceProvider2 sourceProvider2 = (SourceProvider2) fifthSource.get();
                sdk.SdkVersions heartbeatSource = (sdk.SdkVersions) sixthSource.get();
                StateProvider stateProvider2 = (StateProvider) seventhSource.get();
                return new HeartbeatInfoBuilder(labeled, codeProvider, counter, valueProvider, sourceProvider2, heartbeatSource, stateProvider2);
            }
            default: {
                // Negative indexes and any index above 2 land here, so an out-of-range index still
                // builds a ModeManager rather than failing.
                SessionFactory sessionFactory = (SessionFactory) timeProviderSource.get();
                SensorFlowFactory sensorFlowFactory = (SensorFlowFactory) filterTimeSource.get();
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) thirdSource.get();
                DrivingDetector drivingDetector = (DrivingDetector) fourthSource.get();
                FlowProvider2 flowProvider2 = (FlowProvider2) fifthSource.get();
                RateController rateController = (RateController) sixthSource.get();
                FlowSupplier flowSupplier = (FlowSupplier) seventhSource.get();
                return new ModeManager(sessionFactory, sensorFlowFactory, coroutineScope, drivingDetector, flowProvider2, rateController, flowSupplier);
            }
        }
    }
}
