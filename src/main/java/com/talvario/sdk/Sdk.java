package com.talvario.sdk;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.internal.impact.ImpactData;
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.internal.ServerTimePublisher;
import com.talvario.mobilesdk.core.internal.di.CoreComponent;
import com.talvario.mobilesdk.core.internal.di.CoreComponents;
import com.talvario.mobilesdk.crash.internal.CmtCrashConfiguration;
import com.talvario.mobilesdk.crash.internal.CrashComponent;
import com.talvario.mobilesdk.crash.internal.CrashComponentFactory2;
import com.talvario.mobilesdk.crash.internal.CrashLogger;
import com.talvario.mobilesdk.crash.internal.CrashSettings;
import com.talvario.mobilesdk.crash.internal.settings.dailyrefresh.DailyRefreshWorker;
import com.talvario.mobilesdk.internalcoreapi.internal.TripSource;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import com.talvario.sdk.internal.di.SensorEngineModule;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineEnablerImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl;
import com.talvario.sdk.types.Configuration;

import api.CrashReporter;
import api.EngineBridge;
import app.sensor.CrashDetectionController;
import app.sensor.DaggerAppComponents;
import app.sensor.ImpactEvent;
import app.sensor.SensorEngine2;
import impact.ImpactSequence;
import sensorengine.SensorEngine;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Entry point of the SDK: init keeps the application context and the service configuration
 * that the managers and requesters read.
 */
public final class Sdk {
    static final String TAG = "Sdk";

    private static Context context;
    private static Configuration configuration;
    private static CoreComponent core;
    private static CrashComponent crash;
    private static SensorEngine sensorEngine;

    private Sdk() {
    }

    public static synchronized void init(Context appContext, Configuration serviceConfiguration) {
        context = appContext.getApplicationContext();
        configuration = serviceConfiguration;
        CLog.i(TAG, "init endpoint=" + serviceConfiguration.getEndpoint() + " sdk=" + serviceConfiguration.getSdkVersion());
        // The core and crash components of the mobile SDK, on the same server and key.
        CoreComponent coreComponent = CoreComponents.factory().create(new CmtCoreConfiguration(serviceConfiguration.getEndpoint(), serviceConfiguration.getApiKey()), context);
        core = coreComponent;
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> coreComponent.getSessionMigrator().migrate(continuation));
        // The sensor engine on the same server, switched on while a driver is signed in (with the
        // server's configuration fetched at sign-in).
        SensorEngine engine = SensorEngineModule.COMPANION.provideSensorEngine(new SensorEngineFactoryImpl(context, coreComponent.getHttpClient(), DaggerAppComponents.factory()), new SensorEngineConfigFactoryImpl(serviceConfiguration));
        sensorEngine = engine;
        // The server's time, as each response carries it (ServerTimeInterceptor, in milliseconds),
        // goes to the engine's filter engine manager (the filter engine's clock, in microseconds).
        EngineBridge filterEngineManager = (EngineBridge) SensorEngineModule.COMPANION.provideFilterEngineManager(engine);
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FlowKt.filterNotNull(ServerTimePublisher.shared.getServerTimestamp()).collect((millis, next) -> {
            filterEngineManager.pushServerTimestamp(TimeUnit.MILLISECONDS.toMicros((Long) millis));
            return kotlin.Unit.INSTANCE;
        }, continuation));
        // The crash module follows the engine's trip (its driving session).
        TripSource trips = (TripSource) ((SensorEngine2) engine).getDrivingState();
        CrashComponent crashComponent = CrashComponentFactory2.createBuilder().build(new CmtCrashConfiguration(serviceConfiguration.getEndpoint()), coreComponent.getVehicleStore(), trips, coreComponent.getInstallIdRepository(), coreComponent.getApiLogger(),
                () -> {
                    // remote-config key gps_crash_enabled of the signed-in user's stored configuration
                    try {
                        Map<String, String> policy = BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(coreComponent.getPolicyProvider().getPolicy(), continuation));
                        return policy != null && "true".equals(policy.get("gps_crash_enabled"));
                    } catch (InterruptedException e) {
                        return false;
                    }
                }, context, coreComponent.getHttpClient());
        crash = crashComponent;
        DailyRefreshWorker.setCrashSettingsManager(crashComponent.getCrashSettingsManager());
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> crashComponent.getRefreshScheduler().observeIdentity(continuation));
        // The crash data of a driver is cleared once no driver is signed in; a signed-in driver's own
        // crash settings are fetched.
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> coreComponent.getVehicleStore().getIdentityFlow().collect((identity, next) -> crashComponent.getUploadTask().run(next), continuation));
        CrashLogger.INSTANCE.addLogger(coreComponent.getEventLogger());
        // The driver's crash detection setting switches the engine's crash detection (its crash
        // manager); each impact that the engine detects (its impact manager) goes to the crash
        // component's impact upload, as the first of its impact sequence (ticks from 30 s before it).
        CrashReporter crashDetection = (CrashReporter) engine.getCrashManager();
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> crashComponent.getCrashSettingsManager().getCrashDetectionStatus().collect((enabled, next) -> crashDetection.setCrashState((Boolean) enabled, next), continuation));
        CrashDetectionController impacts = (CrashDetectionController) engine.getImpactManager();
        CrashSettings crashSettings = crashComponent.getCrashSettings();
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> FlowKt.flatMapConcat(impacts.getStateFlow(), (impact, next) -> FlowKt.take(impacts.impactSequenceGenerator.getImpactFlow((ImpactData) impact, 1, 30), 1)).collect((value, next) -> {
            ImpactEvent event = (ImpactEvent) value;
            long handedOverMillis = event.getUploadTimestampMillis();
            return crashSettings.uploadImpact(new ImpactSequence(UUID.fromString(event.getGuid()), handedOverMillis, TimeUnit.MILLISECONDS.toSeconds(handedOverMillis) - event.getImpactTimeSeconds(), event.getPlanarMagnitude(), null, null, null), next);
        }, continuation));
        SensorEngineEnablerImpl enabler = new SensorEngineEnablerImpl(engine, coreComponent.getVehicleStore(), new SensorEngineSdkConfigurationImpl(coreComponent.getPolicyProvider()));
        BuildersKt.launch(ScopeProvider.create(), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> enabler.run(continuation));
    }

    public static boolean isInitialized() {
        return context != null;
    }

    public static void throwIfNotInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Sdk.init has not been called");
        }
    }

    public static Context getContext() {
        throwIfNotInitialized();
        return context;
    }

    /**
     * The mobile SDK's core component built by init.
     */
    public static CoreComponent getCoreComponent() {
        throwIfNotInitialized();
        return core;
    }

    /**
     * The crash component (crash manager, triage, roadside, crash settings, cleaners) built by init.
     */
    public static CrashComponent getCrashComponent() {
        throwIfNotInitialized();
        return crash;
    }

    /**
     * The sensor engine built by init.
     */
    public static SensorEngine getSensorEngine() {
        throwIfNotInitialized();
        return sensorEngine;
    }

    public static Configuration getConfiguration() {
        throwIfNotInitialized();
        return configuration;
    }
}
