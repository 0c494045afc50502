/*
 * Builds one dependency per integer id fixed at construction, acting as a switch-based provider
 * for many unrelated components. For most ids each get() call constructs a fresh object. Ids 4,
 * 18, 21 and 28 instead return shared static instances: GlobalScope, SafeJsonAdapter.factory,
 * DoubleSafeWriter.defaultFactory and SensorEventMapper.INSTANCE. Ids 0 to 28 each have their own
 * case, and any other id, including negative ones, yields a new WorkMigrationProvider.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.processors.filterengine.LocationTupleSerializer;

public final class ComponentFactory4 implements di.ComponentProvider {
    public final int id;

    public ComponentFactory4(int id) {
        this.id = id;
    }

    @Override // di.ComponentProvider
    public final Object get() {
        switch (this.id) {
            case 0:
                return new DetectedActivityListener();
            case 1:
                // Ids 1 and 22 build the same class and differ only in the constructor argument, 1
                // versus 0.
                return new FilterEngineConfigFactory(1);
            case 2:
                return new GeofenceConfigFactory();
            case 3:
                return new ConfigHolder();
            case 4:
                return kotlinx.coroutines.GlobalScope.INSTANCE;
            case 5:
                return new NullStandbyBucketProvider();
            case 6:
                return new PollingFlowSource();
            case 7:
                return new DisplayStateMapper();
            case 8:
                return new StateTransitionBus();
            case 9:
                return new TimingStatsAggregator();
            case 10:
                // Id 10 is a default Gson, which omits null fields. Ids 15 and 17 enable
                // serializeNulls, and 17 also wraps that Gson in a Retrofit converter factory.
                return new com.google.gson.Gson();
            case 11:
                return new OneCmtNotDrivingConfigFactory();
            case 12:
                return new DefaultSettings();
            case 13:
                return new AppStateProvider();
            case 14:
                return new UnknownIntProvider();
            case 15:
                com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
                builder.serializeNulls();
                return builder.create();
            case 16:
                return new ModelDownloadChannel();
            case 17:
                com.google.gson.GsonBuilder converterBuilder = new com.google.gson.GsonBuilder();
                converterBuilder.serializeNulls();
                return retrofit2.converter.gson.GsonConverterFactory.create(converterBuilder.create());
            case 18:
                return SafeJsonAdapter.factory;
            case 19:
                return new EventFilterConfig();
            case 20:
                return new FilterEngineFactory();
            case 21:
                return DoubleSafeWriter.defaultFactory;
            case 22:
                return new FilterEngineConfigFactory(0);
            case 23:
                return new SensorEventFactory2();
            case 24:
                return new LocationTupleSerializer();
            case 25:
                return new SampleSerializer();
            case 26:
                return new SecondsTimeConverter();
            case 27:
                return new StateTransitionHub();
            case 28:
                return SensorEventMapper.INSTANCE;
            default:
                // Ids outside 0 to 28 do not fail; they produce this object.
                return new WorkMigrationProvider();
        }
    }
}
