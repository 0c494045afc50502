/*
 * Builds the UBI_WARMUP ConfiguredState. It combines a fixed list of tuple configurations,
 * narrowed by the current recording configuration and by the sensor checker, with a fixed set of
 * ten state-level configurations. When WarmupRules decides from the params that warmup is
 * required, three things change: an accelerometer tuple at 50.0 is added, the sampling value rises
 * from 9.0 to 50.0, and the data finalization configuration receives the flag. Transitions out of
 * the state go through the nextState method of this instance, bound by reference.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.MethodReference;

import common.Checks;
import rules.WarmupRules;
import util.HashUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UbiWarmupStateFactory implements StateFactory {
    public final SensorChecker sensorChecker;
    public final StateProvider configProvider;

    public UbiWarmupStateFactory(SensorChecker sensorChecker, StateProvider currentConfigProvider) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");

        this.sensorChecker = sensorChecker;
        this.configProvider = currentConfigProvider;
    }

    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        SensorSourceBase dataFinalization;
        SensorSourceBase graceful;
        SensorSourceBase filterEngineConfig;

        Checks.checkNotNullParameter(params, "params");
        // Read once per call, so the tuple filtering uses the configuration current at that
        // moment.
        RecordingConfiguration config = configProvider.getState();

        // LinkedHashSet keeps insertion order and drops entries equal to one already added, so the
        // optional accelerometer comes first when present.
        Set tuples = new LinkedHashSet();
        if (WarmupRules.isWarmupRequired(params)) {
            tuples.add(new AccelerometerConfiguration(50.0));
        }
        kotlin.collections.CollectionsKt.addAll(tuples, new TupleConfiguration[]{
                new ActivityRecognitionConfig(false, 3),
                new LocationConfiguration(0.0, 0, 0.0, 0.0, 511),
                new MagnetometerConfig(9.0),
                new PhoneConfiguration(),
                new PressureConfiguration(50.0),
                new GameRotationConfig(9.0),
                new ScreenConfiguration(true, 6),
                DefaultSink.INSTANCE,
                new UserAccelerationConfig(9.0),
                DefaultTupleConfiguration.INSTANCE,
                new StartStopTupleConfiguration(),
                new DefaultLocationTupleConfiguration(),
                new ActivityRecognitionFlowConfiguration(),
                new UserActivityTupleConfiguration(0.016667),
                new WifiInfoTupleConfiguration(),
                new WifiScanListTupleConfig()
        });
        // The filters apply inside out. The tuples pass through withConfig, then filterForConfig,
        // both with config, and finally filterAvailable with sensorChecker.
        Set sourceBaseConfigurations =
                Checks.filterAvailable(
                        ConfiguredCollectors.filterForConfig(
                                ConfiguredCollectors.withConfig(tuples, config), config), sensorChecker);

        SensorSourceBase timeoutConfig = new StateTimeoutConfiguration(0.0F, false, false, 60L, 28);
        SensorSourceBase defaultSettings = DefaultSettings.instance;
        // isWarmupRequired is evaluated three times with the same params. For example, true gives
        // an accelerometer tuple, a sampling value of 50.0 and a finalization flag of true.
        double value = WarmupRules.isWarmupRequired(params) ? 50.0 : 9.0;
        SensorSourceBase samplingConfig = new PabloConfiguration(value, true, true, 3326);
        SensorSourceBase defaultConfiguration = DefaultConfiguration.INSTANCE;
        SensorSourceBase sensorStateConfig = SensorStateConfig.INSTANCE;
        dataFinalization = new DataFinalizationConfiguration(WarmupRules.isWarmupRequired(params));
        SensorSourceBase noOpRule = NoOpRule.INSTANCE;
        graceful = DefaultDataSource.instance;
        SensorSourceBase defaultTransition = DataPersistenceConfiguration.INSTANCE;
        filterEngineConfig = new FilterEngineConfiguration(1, true);
        Set state =
                HashUtil.toSet(new SensorSourceBase[]{timeoutConfig, defaultSettings, samplingConfig,
                defaultConfiguration, sensorStateConfig, dataFinalization,
                noOpRule, graceful, defaultTransition, filterEngineConfig});

        // The transition is a reference to the one-argument method nextState on this instance. The
        // descriptor string gives its parameter and return types.
        MethodReference transitionProvider = new MethodReference(1, this, UbiWarmupStateFactory.class, "nextState",
                "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0);
        return new ConfiguredState("UBI_WARMUP", sourceBaseConfigurations, state,
                params, false, true, true, transitionProvider);
    }
}
