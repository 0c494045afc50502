/*
 * Provides components by integer id. Each ComponentFactory2 is fixed to one id at construction,
 * and get() builds or looks up the matching object. Most ids yield a new object on every call,
 * while ids 6 and 19 return shared static instances after passing them to HashUtil.validate.
 */
package app.sensor;

import com.google.gson.GsonBuilder;

import factory.ProviderFactory;
import provider.ComponentProvider;
import util.HashUtil;

public final class ComponentFactory2 implements ComponentProvider {
    /**
     * Chosen once in the constructor, and it alone decides what get() returns.
     */
    public final int factoryId;

    public ComponentFactory2(int factoryId) {
        this.factoryId = factoryId;
    }

    // Creates the component selected by factoryId.
    @Override
    public Object get() {
        // Ids 0 through 26 each have their own case; any other value, including a negative one,
        // falls to the default and yields SensorDefaults(7).
        switch (this.factoryId) {
            case 0:
                return new RecordedPhoneDataFactory();
            case 1:
                return new SensorFlowLogBridge();
            case 2:
                return new DeviceInfo2();
            case 3:
                return new NullDataSource();
            case 4:
                return new MetricsFlusher();
            case 5:
                return new HandlerProvider2();
            case 6:
                // Every caller gets the same MetricsRecorder singleton, so its enabled flag is
                // shared.
                MetricsRecorder instance = MetricsRecorder.instance;
                HashUtil.validate(instance);
                return instance;
            case 7:
                return new PollingFlowProvider();
            case 8:
                return new UnusedPlaceholder();
            case 9:
                GsonBuilder gsonBuilder = new GsonBuilder();
                // serializeNulls makes this Gson write null fields instead of omitting them; ids 9
                // and 11 build identical but separate instances.
                gsonBuilder.serializeNulls();
                return gsonBuilder.create();
            case 10:
                return new UnsupportedPlayback();
            case 11:
                GsonBuilder gsonBuilder2 = new GsonBuilder();
                gsonBuilder2.serializeNulls();
                return gsonBuilder2.create();
            case 12:
                return new RecordingStateProvider();
            case 13:
                return new ManualStateProvider();
            case 14:
                return new UuidGenerator();
            case 15:
                // Each call creates a new provider around the shared default coroutine dispatcher.
                return ProviderFactory.create(kotlinx.coroutines.Dispatchers.getDefault());
            case 16:
                return new PollingInterval(7);
            case 17:
                return new CrashEventSerializer();
            case 18:
                return new TriggerEventConverter();
            case 19:
                // The shared defaults object is returned as is, not copied.
                DelayUntilStartConfig delayUntilStartConfig = EngineDefaults.defaults;
                HashUtil.validate(delayUntilStartConfig);
                return delayUntilStartConfig;
            case 20:
                return new LocationHolder();
            case 21:
                return new RecordingSource();
            case 22:
                return new DrivingStateHolder();
            case 23:
                return new CollectorRegistry();
            case 24:
                return new ObservableStateStore();
            case 25:
                return new BufferedClearable();
            case 26:
                return new ActivityResultMapper();
            default:
                return new SensorDefaults(7);
        }
    }
}
