/*
 * Integer-keyed factory: one class serves many dependency bindings, and the type code fixed at
 * construction decides what get returns. Depending on the code, get does one of three things. It
 * returns the provider's value after a cast and a named Checks.checkParameter call, wraps that
 * value or the provider itself in a new object, or uses a provided Context to look up an Android
 * system service. The provider must yield the type the chosen case casts to, or the cast throws
 * ClassCastException. The one-argument constructor picks the provider for some codes itself.
 */
package app.sensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import activity.ActivityModule;
import checks.Checks;
import factory.ComponentProvider;
import helpers.HashUtil;
import inject.LazyProvider;
import app.sensor.LogBroadcaster;
import system.SystemServiceModule;

import java.util.HashMap;

import kotlin.Pair;

public final class ServiceProviderFactory implements ComponentProvider {

    /**
     * Case selector for get; codes 0 to 28 have their own branches and any other value falls to
     * the default.
     */
    public final int type;
    /**
     * Source of the dependency that get casts, wraps or passes on; it is consulted on every get
     * call and nothing from it is stored here.
     */
    public final LazyProvider provider;

    /**
     * Stores the provider and code exactly as given, with no checks, so the caller must pair them
     * correctly.
     */
    public ServiceProviderFactory(LazyProvider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    /**
     * Chooses the provider from the code alone: codes 12, 21, 24 and 28 use fixed static providers
     * from other modules, matching the types those get branches cast to.
     */
    public ServiceProviderFactory(int type) {
        this.type = type;
        LazyProvider selectedProvider;
        switch (type) {
            case 12:
                selectedProvider = Checks.numberEncoderProvider;
                break;
            case 21:
                selectedProvider = ActivityModule.detectedActivityListenerProvider;
                break;
            case 24:
                selectedProvider = SystemServiceModule.recordedPhoneDataStoreProvider;
                break;
            case 28:
                selectedProvider = HashUtil.uuidGeneratorProvider;
                break;
            default:
                // Every other code gets a lambda returning GlobalScope, which suits the default
                // get branch: code 29 here makes get return new WakeupTrigger(GlobalScope).
                selectedProvider = () -> kotlinx.coroutines.GlobalScope.INSTANCE;
        }

        this.provider = selectedProvider;
    }

    @Override
    public final Object get() {

        switch (this.type) {
            case 0:
                // Pass-through branches like this one cast the provided value, run
                // Checks.checkParameter on it under a descriptive name and return the same object.
                SensorTickRecorder defaultCollectOnlyStateManager = (SensorTickRecorder) this.provider.get();
                Checks.checkParameter(defaultCollectOnlyStateManager, "defaultCollectOnlyStateManager");
                return defaultCollectOnlyStateManager;
            case 1:
                StateTransitionBus stateChangerImpl = (StateTransitionBus) this.provider.get();
                Checks.checkParameter(stateChangerImpl, "stateChangerImpl");
                return stateChangerImpl;
            case 2:
                // Hands over the provider itself rather than its value, so provider.get() is not
                // called here; cases 9 and 15 do the same.
                return new ForegroundServiceStarter(this.provider);
            case 3:
                Context context = (Context) this.provider.get();
                Checks.checkParameter(context, "context");
                // System-service lookup through the provided context; cases 10 and 23 repeat this
                // pattern for the sensor and telephony services.
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager == null) {
                    // A null service is logged at verbose level with a map naming the service, and
                    // then the same IllegalStateException is thrown rather than returned.
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service power and received null");
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "power"));
                    LogBroadcaster.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map, exception);
                    throw exception;
                }

                return powerManager;
            case 4:
                MapSerializer serializerProvider = (MapSerializer) this.provider.get();
                // Wraps the provided serializer in a new CrashEventChannel on each call.
                return new CrashEventChannel(serializerProvider);
            case 5:
                SdkDispatchers defaultDispatcherProvider = (SdkDispatchers) this.provider.get();
                Checks.checkParameter(defaultDispatcherProvider, "defaultDispatcherProvider");
                return defaultDispatcherProvider;
            case 6:
                GoogleActivityRecognition googleActivityWrapper = (GoogleActivityRecognition) this.provider.get();
                Checks.checkParameter(googleActivityWrapper, "googleActivityWrapper");
                return googleActivityWrapper;
            case 7:
                SystemTimeSource defaultTimeProvider = (SystemTimeSource) this.provider.get();
                Checks.checkParameter(defaultTimeProvider, "defaultTimeProvider");
                return defaultTimeProvider;
            case 8:
                ClockSource clockSource = (ClockSource) this.provider.get();
                // Like case 4, this casts the provided value and wraps it in a new object without
                // a checkParameter call; cases 11, 17, 18, 22, 24 and 25 follow the same shape.
                return new TimeFlowProvider(clockSource);
            case 9:
                // The provider itself is passed on, cast to app.inject.LazyProvider for
                // StaleFileFilter.
                return new StaleFileFilter((app.inject.LazyProvider) this.provider);
            case 10:
                Context sensorContext = (Context) this.provider.get();
                Checks.checkParameter(sensorContext, "context");
                SensorManager sensorManager = (SensorManager) sensorContext.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager == null) {
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service sensor and received null");
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "sensor"));
                    LogBroadcaster.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map, exception);
                    throw exception;
                }

                return sensorManager;
            case 11:
                GeofencingEventMapper geofencingEventMapper = (GeofencingEventMapper) this.provider.get();
                return new GeofenceEventSource(geofencingEventMapper);
            case 12:
                SecondsTimeConverter defaultNumberEncoder = (SecondsTimeConverter) this.provider.get();
                Checks.checkParameter(defaultNumberEncoder, "defaultNumberEncoder");
                return defaultNumberEncoder;
            case 13:
                AudioStateSource audioStateSource = (AudioStateSource) this.provider.get();
                Checks.checkParameter(audioStateSource, "impl");
                return audioStateSource;
            case 14:
                EngineComponents engineComponents = (EngineComponents) this.provider.get();
                Checks.checkParameter(engineComponents, "sensorDataSources");
                // Takes only the sensorSet part of the provided EngineComponents and runs it
                // through HashUtil.requireProvided before returning it; case 19 does the same with
                // clock().
                FlowSource4 sensorSet = engineComponents.sensorSet();
                HashUtil.requireProvided(sensorSet);
                return sensorSet;
            case 15:
                return new HeartbeatRepository(this.provider);
            case 16:
                Context prefsContext = (Context) this.provider.get();
                Checks.checkParameter(prefsContext, "context");
                // Opens the preferences through the application context; mode 0 is
                // Context.MODE_PRIVATE, as the checkValue message also records.
                SharedPreferences preferences = prefsContext.getApplicationContext().getSharedPreferences("truemotion-recording.preferences", 0);
                Checks.checkValue(preferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                return preferences;
            case 17:
                WifiManager wifiManager = (WifiManager) this.provider.get();
                return new WifiConnectionChecker(wifiManager);
            case 18:
                DrivingDetector drivingDetector = (DrivingDetector) this.provider.get();
                return new TripStateMapper(drivingDetector);
            case 19:
                EngineComponents clockComponents = (EngineComponents) this.provider.get();
                Checks.checkParameter(clockComponents, "sensorDataSources");
                FlowSource3 clock = clockComponents.clock();
                HashUtil.requireProvided(clock);
                return clock;
            case 20:
                DisplayStateFlow displayStateFlow = (DisplayStateFlow) this.provider.get();
                Checks.checkParameter(displayStateFlow, "androidDisplayWrapper");
                return displayStateFlow;
            case 21:
                DetectedActivityListener detectedActivityListener = (DetectedActivityListener) this.provider.get();
                Checks.checkParameter(detectedActivityListener, "impl");
                return detectedActivityListener;
            case 22:
                GpsStateProvider gpsStateProvider = (GpsStateProvider) this.provider.get();
                return new GpsStateFlowSource(gpsStateProvider);
            case 23:
                Context phoneContext = (Context) this.provider.get();
                Checks.checkParameter(phoneContext, "context");
                TelephonyManager telephonyManager = (TelephonyManager) phoneContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager == null) {
                    IllegalStateException exception = new IllegalStateException("Attempted to pull system service phone and received null");
                    HashMap map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("service", "phone"));
                    LogBroadcaster.logVerbose(SystemServiceModule.class.getSimpleName(), "Could not get system service", map, exception);
                    throw exception;
                }

                return telephonyManager;
            case 24:
                RecordedPhoneDataStore recordedPhoneDataStore = (RecordedPhoneDataStore) this.provider.get();
                return new ConverterChannelHub(recordedPhoneDataStore);
            case 25:
                SensorChecker notDrivingChecker = (SensorChecker) this.provider.get();
                return new NotDrivingConfigFactory(notDrivingChecker);
            case 26:
                DrivingStateController impl = (DrivingStateController) this.provider.get();
                Checks.checkParameter(impl, "impl");
                return impl;
            case 27:
                GeofenceSource impl2 = (GeofenceSource) this.provider.get();
                Checks.checkParameter(impl2, "impl");
                return impl2;
            case 28:
                UuidGenerator defaultUuidGenerator = (UuidGenerator) this.provider.get();
                Checks.checkParameter(defaultUuidGenerator, "defaultUuidGenerator");
                return defaultUuidGenerator;
            default:
                kotlinx.coroutines.CoroutineScope scopeProvider = (kotlinx.coroutines.CoroutineScope) this.provider.get();
                // Any code outside 0 to 28 lands here and expects the provider to yield a
                // CoroutineScope for a new WakeupTrigger.
                return new WakeupTrigger(scopeProvider);
        }
    }

}
