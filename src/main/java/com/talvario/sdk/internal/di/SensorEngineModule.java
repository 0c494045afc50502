/*
 * Declares how the sensor engine and its parts are supplied. The Companion builds a SensorEngine
 * from a SensorEngineFactory and the config that a SensorEngineConfigFactory creates. It then
 * exposes parts of an engine by reading that engine's getters. The abstract bind methods pair each
 * concrete class with the interface consumers ask for, and the Companion_Provide factories in this
 * package call the Companion methods through COMPANION.
 */
package com.talvario.sdk.internal.di;

import sensorengine.DrivingStateListener;
import sensorengine.NetworkErrorExtractor;
import sensorengine.SensorEngineCrashManager;
import sensorengine.SensorEngineHardBrakeDetector;
import sensorengine.SensorEngineIdProvider;
import sensorengine.SensorEngineImpactManager;
import sensorengine.SensorEngineLogger;
import sensorengine.SensorEngineSdkConfiguration;
import sensorengine.SensorEngineSdkVersion;
import sensorengine.SensorEngine;
import sensorengine.TickUploadSink;
import sensorengine.FilterEngineManager;

import runtime.Checks;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineEnablerImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineExt;
import com.talvario.sdk.internal.onecmt.SensorEngineExtImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineIdProviderImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineNetworkErrorExtractorImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineOneCmtCoreLogger;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkVersionsImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxyImpl;

public interface SensorEngineModule {

    /**
     * This is implicitly public static final, like any interface field; it points at the single
     * Companion instance, so callers need no access to the package-private INSTANCE.
     */
    SensorEngineModule.Companion COMPANION = SensorEngineModule.Companion.INSTANCE;

    /**
     * Holds the provide methods; each one checks every argument with Checks.checkParameterNotNull
     * under its parameter name before using it.
     */
    final class Companion {

        static final SensorEngineModule.Companion INSTANCE = new SensorEngineModule.Companion();

        /**
         * The constructor is private, so outside this interface no further Companion can be made
         * and INSTANCE stays the one in use.
         */
        private Companion() {}

        /**
         * Reads the manager from the given engine rather than building one; the result is tied to
         * whichever SensorEngine instance is passed in.
         */
        public final FilterEngineManager provideFilterEngineManager(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getFilterEngineManager();
        }

        /**
         * The steps run in order: both arguments are checked, then
         * sensorEngineConfigFactory.create() runs and its config is the only input to
         * createSensorEngine, so each call invokes create() again before asking the factory for an
         * engine.
         */
        public final SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
            Checks.checkParameterNotNull(sensorEngineFactory, "sensorEngineFactory");
            Checks.checkParameterNotNull(sensorEngineConfigFactory, "sensorEngineConfigFactory");
            return sensorEngineFactory.createSensorEngine(sensorEngineConfigFactory.create());
        }

        public final SensorEngineHardBrakeDetector provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getHardBrakeDetector();
        }

        /**
         * Exposes the engine's manual state manager under the DrivingStateListener type, so
         * consumers see only that interface.
         */
        public final DrivingStateListener provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getManualStateManager();
        }

        public final SensorEngineCrashManager provideSensorEngineSensorEngineCrashManager(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getCrashManager();
        }

        public final SensorEngineImpactManager provideSensorEngineSensorSensorEngineImpactManager(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getImpactManager();
        }

        public final TickUploadSink provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
            Checks.checkParameterNotNull(sensorEngine, "sensorEngine");
            return sensorEngine.getTickFileUploadManager();
        }
    }

    /**
     * Bind declarations: each maps the concrete class in its parameter to the interface it
     * returns, and none has a body of its own.
     */
    SensorEngineConfigFactory bindSensorEngineConfigFactory(SensorEngineConfigFactoryImpl sensorEngineConfigFactoryImpl);

    SensorEngineEnabler bindSensorEngineEnabler(SensorEngineEnablerImpl sensorEngineEnablerImpl);

    SensorEngineExt bindSensorEngineExt(SensorEngineExtImpl sensorEngineExtImpl);

    SensorEngineFactory bindSensorEngineFactory(SensorEngineFactoryImpl sensorEngineFactoryImpl);

    SensorEngineIdProvider bindSensorEngineIdProvider(SensorEngineIdProviderImpl sensorEngineIdProviderImpl);

    SensorEngineLogger bindSensorEngineLogger(SensorEngineOneCmtCoreLogger sensorEngineOneCmtCoreLogger);

    NetworkErrorExtractor bindSensorEngineNetworkErrorExtractor(SensorEngineNetworkErrorExtractorImpl sensorEngineNetworkErrorExtractorImpl);

    /**
     * SensorEngineSdkConfigurationImpl backs both this binding and the next, so
     * SensorEngineSdkConfigRefresher and SensorEngineSdkConfiguration resolve to the same
     * implementation class.
     */
    SensorEngineSdkConfigRefresher bindSensorEngineSdkConfigRefresher(SensorEngineSdkConfigurationImpl sensorEngineSdkConfigurationImpl);

    SensorEngineSdkConfiguration bindSensorEngineSdkConfiguration(SensorEngineSdkConfigurationImpl sensorEngineSdkConfigurationImpl);

    SensorEngineSdkVersion bindSensorEngineSdkVersion(SensorEngineSdkVersionsImpl sensorEngineSdkVersionsImpl);

    SensorEngineUploadConfigProxy bindSensorEngineUploadConfigProxy(SensorEngineUploadConfigProxyImpl sensorEngineUploadConfigProxyImpl);
}
