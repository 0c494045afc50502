/*
 * Maps an integer case id to one of 23 branches that yield a component. Each constructor stores
 * the id and three providers. get() later switches on that id, resolves some or all of the
 * providers, and then either constructs a new component from them or returns what one of them
 * yields. Several ids choose between the second and third provider based on the playback mode or
 * sensor engine mode of the configuration read from the first provider. Each branch casts provider
 * results to fixed types, so a provider wired to the wrong id fails with ClassCastException only
 * when get() runs.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.talvario.FilterEngine.FilterEngineLogger;

import engine.DrivingSource;
import engine.FilterEngineConfigMode;
import engine.LocationTupleSource;
import engine.PlaybackSource;
import engine.RecorderState;
import engine.SensorEngineMode;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

// Builds one component per case id from up to three providers set by the constructors.
public final class ComponentFactory7 implements inject.ComponentProvider {
    /**
     * Selects the branch in get(). Ids 0 to 21 have their own branch, and every other value,
     * including 22, falls to the default that builds a PressureCollector.
     */
    public final int caseId;
    /**
     * The meaning of each slot depends on caseId. Most branches resolve and cast it, but some pass
     * the provider on unresolved or only check it for null without calling it.
     */
    public final provider.LazyProvider firstProvider;
    public final provider.LazyProvider secondProvider;
    public final provider.LazyProvider thirdProvider;

    /**
     * For id 11 the second slot builds a new FilterEngineFactory. For every other id it yields
     * SensorEventMapper.INSTANCE. The first and third slots are always f and s.
     */
    public ComponentFactory7(provider.LazyProvider f, provider.LazyProvider s, int id) {
        caseId = id;
        provider.LazyProvider m = () -> SensorEventMapper.INSTANCE;
        // Case 11 has no break, so after replacing m it falls into the shared assignments. The
        // named cases and the default differ only in the early return, so every id ends with the
        // same three stores.
        switch (id) {
            case 11:
                m = FilterEngineFactory::new;
            case 3:
            case 21:
            case 22:
                firstProvider = f;
                secondProvider = m;
                thirdProvider = s;
                return;
            default:
                firstProvider = f;
                secondProvider = m;
                thirdProvider = s;
        }
    }

    /**
     * Stores all three providers exactly as given, with no default for the second slot, so the
     * caller must supply values that fit the branch of the given id.
     */
    public ComponentFactory7(provider.LazyProvider x, provider.LazyProvider y, provider.LazyProvider z, int id) {
        caseId = id;
        firstProvider = x;
        secondProvider = y;
        thirdProvider = z;
    }

    /**
     * Fixed to id 14. The third slot is the shared WarmupRules.flowProvider, which get() hands to
     * SensorFlowSourceProvider without resolving it.
     */
    public ComponentFactory7(inject.ProviderSource f, provider.LazyProvider s) {
        provider.LazyProvider l = rules.WarmupRules.flowProvider;
        caseId = 14;
        firstProvider = f;
        secondProvider = s;
        thirdProvider = l;
    }

    /**
     * Fixed to id 16, with the legacy configurator in the second slot and the primary configurator
     * in the third. get() resolves only the third, and only after the mode check passes.
     */
    public ComponentFactory7(inject.ProviderSource p) {
        provider.LazyProvider m = common.Checks.legacyConfigurator;
        provider.LazyProvider l = configurators.ConfiguratorProviders.primaryConfigurator;
        caseId = 16;
        firstProvider = p;
        secondProvider = m;
        thirdProvider = l;
    }

    /**
     * Providers are resolved again on each call. Constructing branches therefore return a new
     * object every time, while selecting branches return whatever the chosen provider returns.
     */
    @Override
    public final Object get() {
        int id = caseId;
        provider.LazyProvider p3 = thirdProvider;
        provider.LazyProvider p2 = secondProvider;
        provider.LazyProvider p1 = firstProvider;
        switch (id) {
            case 0: {
                FlowFactory sensorProvider = (FlowFactory) p1.get();
                SensorEventMapper dataConverter = (SensorEventMapper) p2.get();
                ClockSource timeProvider = (ClockSource) p3.get();
                return new SensorEventCollector(sensorProvider, dataConverter, timeProvider);
            }
            case 1: {
                Context context = (Context) p1.get();
                com.google.android.gms.location.GeofencingClient client = (com.google.android.gms.location.GeofencingClient) p2.get();
                HandlerProvider sensorConfig = (HandlerProvider) p3.get();
                return new GeofenceSource(context, client, sensorConfig);
            }
            case 2: {
                ClockSource timeProvider = (ClockSource) p2.get();
                EventTimeCalculator calculator = (EventTimeCalculator) p3.get();
                // Passes the first provider itself rather than its value, so it is not resolved
                // here.
                return new EventTimeTracker(p1, timeProvider, calculator);
            }
            case 3: {
                FlowFactory sensorProvider = (FlowFactory) p1.get();
                SensorEventMapper dataConverter = (SensorEventMapper) p2.get();
                ClockSource timeProvider = (ClockSource) p3.get();
                return new SensorEventMapper2(sensorProvider, dataConverter, timeProvider);
            }
            case 4: {
                TickFileManagerImpl tickFileManager = (TickFileManagerImpl) p1.get();
                ClockSource timeProvider = (ClockSource) p2.get();
                TimeSource filterTimeProvider = (TimeSource) p3.get();
                return new TickFilePurger(tickFileManager, timeProvider, filterTimeProvider);
            }
            case 5: {
                CollectorStateTracker tracker = (CollectorStateTracker) p1.get();
                FlowProvider dispatcherProvider = (FlowProvider) p3.get();
                // The second provider is handed over unresolved, while the first and third are
                // resolved now.
                return new SensorStarter(tracker, p2, dispatcherProvider);
            }
            case 6: {
                // The engine mode is resolved only for the null check and does not steer the
                // result. The legacy provider is checked for null but never called, and the value
                // of the third provider is returned.
                common.Checks.checkNotNullParameter((SensorEngineMode) p1.get(), "sensorEngineMode");
                common.Checks.checkNotNullParameter(p2, "legacyShutdownActions");
                common.Checks.checkNotNullParameter(p3, "primaryShutdownActions");
                Object actions = p3.get();
                // The second argument is only the message text for the check and does not affect
                // the value returned.
                common.Checks.checkNotNullExpressionValue(actions, "{\n            primaryShut\u2026wnActions.get()\n        }");
                return (Initializer) actions;
            }
            case 7: {
                LocationManager manager = (LocationManager) p1.get();
                EnabledCheck2 enabledCheck = (EnabledCheck2) p2.get();
                DeviceInfo deviceInfo = (DeviceInfo) p3.get();
                return new LocationServicesHolder(manager, enabledCheck, deviceInfo);
            }
            case 8: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) p1.get();
                common.Checks.checkNotNullParameter(configuration, "engineConfiguration");
                common.Checks.checkNotNullParameter(p2, "playbackRunner");
                common.Checks.checkNotNullParameter(p3, "noPlaybackRunner");
                // Defaults to the third provider, and only PLAYBACK switches to the second. For
                // example, mode PLAYBACK resolves playbackRunner, and RECORD or any other mode
                // resolves noPlaybackRunner. A null playbackMode makes the enum switch throw
                // NullPointerException.
                provider.LazyProvider selected = p3;
                switch (configuration.playbackMode) {
                    case PLAYBACK:
                        selected = p2;
                        break;
                    default:
                        break;
                }
                Object runner = selected.get();
                common.Checks.checkNotNullExpressionValue(runner, "when (engineConfiguratio\u2026laybackRunner\n    }.get()");
                return (SuspendCallback) runner;
            }
            case 9: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) p1.get();
                common.Checks.checkNotNullParameter(configuration, "engineConfiguration");
                common.Checks.checkNotNullParameter(p2, "noRecorderRunner");
                common.Checks.checkNotNullParameter(p3, "sensorRecorderRunner");
                // Only RECORD keeps the third provider. RECORD resolves sensorRecorderRunner,
                // while PLAYBACK or any other mode resolves noRecorderRunner, the reverse pattern
                // of case 8.
                provider.LazyProvider selected = p3;
                switch (configuration.playbackMode) {
                    case RECORD:
                        break;
                    default:
                        selected = p2;
                        break;
                }
                Object runner = selected.get();
                common.Checks.checkNotNullExpressionValue(runner, "when (engineConfiguratio\u2026ecorderRunner\n    }.get()");
                return (RecordingLifecycle) runner;
            }
            case 10: {
                FlowSource3 flowSource = (FlowSource3) p1.get();
                ClockSource timeProvider = (ClockSource) p2.get();
                TimeSource filterTimeProvider = (TimeSource) p3.get();
                return new DisplayTimeFlow(flowSource, timeProvider, filterTimeProvider);
            }
            case 11: {
                Context context = (Context) p1.get();
                FilterEngineProvider2 filterEngineProvider = (FilterEngineProvider2) p2.get();
                FilterEngineLogger logger = (FilterEngineLogger) p3.get();
                return new LazyFilterEngine(context, filterEngineProvider, logger);
            }
            case 12: {
                Object uninitialized = inject.ValueProvider.UNINITIALIZED;
                // Reuses p1 when it already is a ValueHolder and otherwise wraps it in a new
                // ValueProvider. requireNonNull throws NullPointerException on a null first slot
                // before the other two providers are resolved.
                lazy.ValueHolder holder = p1 instanceof lazy.ValueHolder
                        ? (lazy.ValueHolder) p1 : new inject.ValueProvider(Objects.requireNonNull(p1));
                KeyValueSource keyValueSource = (KeyValueSource) p2.get();
                ReadinessCheck readinessCheck = (ReadinessCheck) p3.get();
                return new ReportUploader((inject.LazyProvider) holder, keyValueSource, readinessCheck);
            }
            case 13: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) p1.get();
                common.Checks.checkNotNullParameter(configuration, "engineConfiguration");
                common.Checks.checkNotNullParameter(p2, "noSensorPlayback");
                common.Checks.checkNotNullParameter(p3, "sensorPlayback");
                // PLAYBACK resolves the third provider (sensorPlayback), and every other mode
                // resolves the second (noSensorPlayback).
                provider.LazyProvider selected = p3;
                switch (configuration.playbackMode) {
                    case PLAYBACK:
                        break;
                    default:
                        selected = p2;
                        break;
                }
                Object playback = selected.get();
                common.Checks.checkNotNullExpressionValue(playback, "when (engineConfiguratio\u2026ensorPlayback\n    }.get()");
                return (PlaybackSource) playback;
            }
            case 14: {
                DrivingSource drivingSource = (DrivingSource) p1.get();
                FilterEngineProvider filterEngineProvider = (FilterEngineProvider) p2.get();
                // The third provider, which is WarmupRules.flowProvider when built by the
                // two-argument ProviderSource constructor, is passed on unresolved.
                return new SensorFlowSourceProvider(drivingSource, filterEngineProvider, p3);
            }
            case 15: {
                ConnectivityManager connectivityManager = (ConnectivityManager) p1.get();
                PermissionChecker2 permissionChecker = (PermissionChecker2) p2.get();
                WifiManager wifiManager = (WifiManager) p3.get();
                return new NetworkInfoProvider(connectivityManager, permissionChecker, wifiManager);
            }
            case 16: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) p1.get();
                common.Checks.checkNotNullParameter(configuration, "internalEngineConfiguration");
                common.Checks.checkNotNullParameter(p2, "legacyFilterEngineConfigurator");
                common.Checks.checkNotNullParameter(p3, "primaryFilterEngineConfigurator");
                // Any other engine mode is not supported here.
                if (!(configuration.sensorEngineMode instanceof FilterEngineConfigMode)) {
                    // Fails before either configurator is resolved, so no provider beyond the
                    // configuration one is touched for an unsupported mode.
                    throw new NoWhenBranchMatchedException();
                }
                // The second slot is never resolved here. With a FilterEngineConfigMode, the
                // factory from the third slot is returned after the HashUtil check.
                RecordingConfigFactory configFactory = (RecordingConfigFactory) p3.get();
                util.HashUtil.checkProvided(configFactory);
                return configFactory;
            }
            case 17: {
                InternalEngineConfiguration configuration = (InternalEngineConfiguration) p1.get();
                common.Checks.checkNotNullParameter(configuration, "engineConfiguration");
                common.Checks.checkNotNullParameter(p2, "noSensorRecorder");
                common.Checks.checkNotNullParameter(p3, "sensorRecorder");
                // Same selection as case 9: RECORD resolves sensorRecorder, and any other mode
                // resolves noSensorRecorder.
                provider.LazyProvider selected = p3;
                switch (configuration.playbackMode) {
                    case RECORD:
                        break;
                    default:
                        selected = p2;
                        break;
                }
                Object recorder = selected.get();
                common.Checks.checkNotNullExpressionValue(recorder, "when (engineConfiguratio\u2026ensorRecorder\n    }.get()");
                return (RecorderState) recorder;
            }
            case 18: {
                FlowProvider dispatcherProvider = (FlowProvider) p1.get();
                LazyFilterEngine filterEngine = (LazyFilterEngine) p2.get();
                TickFileManager tickFileManager = (TickFileManager) p3.get();
                return new FilterEngineRunner2(dispatcherProvider, filterEngine, tickFileManager);
            }
            case 19: {
                LocationTupleSource locationTupleSource = (LocationTupleSource) p1.get();
                TickFileUploadFacade uploadFacade = (TickFileUploadFacade) p2.get();
                SharedPreferences preferences = (SharedPreferences) p3.get();
                return new UserActivityTracker(locationTupleSource, uploadFacade, preferences);
            }
            case 20: {
                // The mode is resolved only for the null check. The second provider is always the
                // one returned, and the third is never resolved.
                common.Checks.checkNotNullParameter((SensorEngineMode) p1.get(), "sensorEngineMode");
                common.Checks.checkNotNullParameter(p2, "primaryStateChanger");
                common.Checks.checkNotNullParameter(p3, "externalDetectorStateChanger");
                Object stateChanger = p2.get();
                common.Checks.checkNotNullExpressionValue(stateChanger, "selectedProvider.get()");
                return (SuspendableAction) stateChanger;
            }
            case 21: {
                FlowFactory sensorProvider = (FlowFactory) p1.get();
                SensorEventMapper dataConverter = (SensorEventMapper) p2.get();
                ClockSource timeProvider = (ClockSource) p3.get();
                return new UserAccelerationCollector(sensorProvider, dataConverter, timeProvider);
            }
            // Reached by id 22 and by any id without its own case, so an unmapped id builds a
            // PressureCollector rather than throwing.
            default: {
                FlowFactory sensorProvider = (FlowFactory) p1.get();
                SensorEventMapper dataConverter = (SensorEventMapper) p2.get();
                ClockSource timeProvider = (ClockSource) p3.get();
                return new PressureCollector(sensorProvider, dataConverter, timeProvider);
            }
        }
    }
}
