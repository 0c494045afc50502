/*
 * Builds one of thirteen sensor-engine components on demand, chosen by a fixed case index. get()
 * resolves the lazy providers and passes their results into the component for that index, each
 * cast to the matching constructor parameter type. Four constructors exist. The general one takes
 * all five providers plus the index. The other three pin the index to 3, 4 or 5 and fill one
 * provider slot from a shared default factory. Each call to get() resolves providers again. Most
 * branches construct a new object, but case 3 initializes and returns the listener it gets from
 * the resolved holder.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.inject.LazyProvider;

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

public final class ComponentProvider2 implements app.di.ComponentProvider {
    // Selects which component get() builds.
    public final int caseIndex;
    /**
     * Slots one to five have no fixed meaning: their expected type changes with caseIndex. The
     * same slot can hold a flow combiner in one case and a context or preferences in another.
     */
    public final LazyProvider provider1;
    public final LazyProvider provider2;
    public final LazyProvider provider3;
    public final LazyProvider provider4;
    public final LazyProvider provider5;

    /**
     * The general constructor accepts any index. Values outside 0 to 11 fall through to the
     * default branch of get().
     */
    public ComponentProvider2(LazyProvider provider1, LazyProvider provider2, LazyProvider provider3, LazyProvider provider4, LazyProvider provider5, int caseIndex) {
        this.caseIndex = caseIndex;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    /**
     * Pins the index to 4, the heartbeat generator, and takes slot five from the shared
     * placeholder factory, so callers pass only the first four dependencies.
     */
    public ComponentProvider2(FlowCombinerProvider factory, LazyProvider provider2, LazyProvider provider3, LazyProvider provider4) {
        this.caseIndex = 4;
        ComponentFactory2 defaultFactory = app.internal.DefaultProviders.placeholderFactory;
        this.provider1 = factory;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = defaultFactory;
    }

    /**
     * Pins the index to 3 and fills slot four with the logging factory. The nested provider given
     * last becomes slot five, which supplies the delegate used when the listener is initialized.
     */
    public ComponentProvider2(ComponentFactory7 factory, app.di.InstanceProvider provider2, LazyProvider provider3, ComponentProvider2 provider5) {
        this.caseIndex = 3;
        ComponentFactory2 defaultFactory2 = SensorFlowLogging.loggerFactory;
        this.provider1 = factory;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = defaultFactory2;
        this.provider5 = provider5;
    }

    /**
     * Pins the index to 5 and fills slot three with the delay configuration factory, leaving the
     * other four runner dependencies to the caller.
     */
    public ComponentProvider2(LazyProvider provider1, LazyProvider provider2, app.di.InstanceProvider provider4, LazyProvider provider5) {
        this.caseIndex = 5;
        ComponentFactory2 defaultFactory2 = app.internal.DefaultProviders.delayConfigFactory;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = defaultFactory2;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    @Override
    public final Object get() {
        int index = this.caseIndex;
        LazyProvider provider3 = this.provider3;
        LazyProvider provider5 = this.provider5;
        LazyProvider provider4 = this.provider4;
        LazyProvider provider2 = this.provider2;
        LazyProvider provider1 = this.provider1;

        // Each branch resolves its providers in slot order before constructing anything, so any
        // side effects of resolution happen in that order. A provider whose result does not match
        // the cast type fails with ClassCastException when the arguments are evaluated.
        switch (index) {
            case 0: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new SensorFlowBridge((EventListener) instance1, (BatteryInfo) instance2, (TripInfo) instance3, (ClockSource) instance4, (SettingsStore) instance5);
            }
            case 1: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new SensorPlaybackController((PayloadSender) instance1, (DeepLinkResolver) instance2, (FlowProvider) instance3, (ClockSource) instance4, (InternalEngineConfiguration) instance5);
            }
            case 2: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new PipelineRunner((SensorSession) instance1, (CollectorGroups) instance2, (ProcessorChain) instance3, (FlowProvider) instance4, (InternalEngineConfiguration) instance5);
            }
            case 3: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                // The null checks run only after all five providers are resolved, so a null result
                // is reported by its parameter name before the listener is fetched.
                app.internal.Checks.checkNotNullParameter((ProviderHolder) instance1, "factory");
                app.internal.Checks.checkNotNullParameter((Context) instance2, "context");
                app.internal.Checks.checkNotNullParameter((HandlerProvider) instance3, "handlerProvider");
                app.internal.Checks.checkNotNullParameter((SensorFlowLogger) instance4, "logger");
                app.internal.Checks.checkNotNullParameter((SensorFlowDelegate) instance5, "delegate");
                // The listener is fetched from the holder rather than built here. It is
                // initialized with a fixed INFO log level and then returned.
                SensorFlowListener listener = ((ProviderHolder) instance1).getProvider();
                listener.initialize((Context) instance2, (HandlerProvider) instance3, SensorFlowLogLevel.INFO, (SensorFlowLogger) instance4, (SensorFlowDelegate) instance5);
                return listener;
            }
            case 4: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new HeartbeatGenerator((FlowCombiner) instance1, (SensorSession) instance2, (FlowProvider) instance3, (ConfigProvider) instance4, (UnusedPlaceholder) instance5);
            }
            case 5: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new FilterEngineRunner((FilterEngineApi) instance1, (TupleConsumer) instance2, (DelayUntilStartConfig) instance3, (app.engine.SdkConfiguration) instance4, (kotlinx.coroutines.CoroutineScope) instance5);
            }
            case 6: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new CellularStateSource((FlowCombiner) instance1, (TelephonyManager) instance2, (DeviceInfo) instance3, (PermissionChecker2) instance4, (TagFileUploader) instance5);
            }
            case 7: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                // Only four providers are resolved in this branch. Slot five is checked for null
                // as a provider, and its value is never requested here.
                app.internal.Checks.checkNotNullParameter((SensorEngine) instance1, "delegate");
                app.internal.Checks.checkNotNullParameter((InternalEngineConfiguration) instance2, "initConfiguration");
                app.internal.Checks.checkNotNullParameter((EventHandler) instance3, "currentConfigPublisher");
                app.internal.Checks.checkNotNullParameter((app.engine.SdkConfiguration) instance4, "sdkConfiguration");
                app.internal.Checks.checkNotNullParameter(provider5, "sensorFlowWrapper");
                // The sensor flow wrapper is handed over as a provider, not resolved here.
                return new SensorEngineController2((SensorEngine) instance1, (EventHandler) instance3, (InternalEngineConfiguration) instance2, (app.engine.SdkConfiguration) instance4, provider5);
            }
            case 8: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                // Slot three is not resolved: the downloader receives the provider itself rather
                // than its value.
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new ModelDownloader((Context) instance1, (ModelDownloadRepo) instance2, provider3, (FlowProvider) instance4, (app.engine.ModelConfig) instance5);
            }
            case 9: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new PermissionStateTracker((SharedPreferences) instance1, (PermissionChecker2) instance2, (GpsStateProvider) instance3, (com.google.gson.Gson) instance4, (DeviceInfo) instance5);
            }
            case 10: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new AppInfoCollector((FlowProvider) instance1, (app.engine.SdkConfiguration) instance2, (SensorSession) instance3, (Context) instance4, (PackageManager) instance5);
            }
            case 11: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new ConfigTupleSource((EventSource) instance1, (ClockSource) instance2, (TimeSource) instance3, (SharedPreferences) instance4, (ConfigSource) instance5);
            }
            // Any index not in 0 to 11, including negative values, builds the power state
            // collector.
            default: {
                Object instance1 = provider1.get();
                Object instance2 = provider2.get();
                Object instance3 = provider3.get();
                Object instance4 = provider4.get();
                Object instance5 = provider5.get();
                return new PowerStateCollector((FlowCombiner) instance1, (DeviceInfo) instance2, (PowerManager) instance3, (TimeSource) instance4, (StickyIntentFetcher) instance5);
            }
        }
    }
}
