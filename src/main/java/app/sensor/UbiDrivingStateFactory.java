/*
 * Builds the UBI_DRIVING recording state from the current recording configuration. createState
 * collects the tuple configurations and narrows them against the recording configuration and the
 * sensors the checker accepts. It pairs them with a fixed set of processor configurations and
 * returns both in a ConfiguredState whose transitions go through this factory's nextState function
 * reference.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateTransitionFunctionReference;

import java.util.LinkedHashSet;
import java.util.Set;

import common.Checks;
import sampling.SamplingRules;
import util.HashUtil;

public final class UbiDrivingStateFactory implements StateFactory {
    public final StateProvider configProvider;
    public final SensorChecker sensorChecker;

    public UbiDrivingStateFactory(SensorChecker sensorChecker, StateProvider currentConfigProvider) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.sensorChecker = sensorChecker;
        this.configProvider = currentConfigProvider;
    }

    @Override
    public ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        // Read once per call, so each created state reflects the configuration current at that
        // moment.
        RecordingConfiguration recordingConfig = this.configProvider.getState();

        // LinkedHashSet keeps insertion order and drops equal duplicates; since all
        // WifiInfoTupleConfiguration instances are equal, at most one of them can be kept.
        Set<TupleConfiguration> tupleConfigs = new LinkedHashSet<>();
        // Accelerometer sampling at 50.0 is added only for high-rate params; otherwise the set
        // starts with the twenty configurations below.
        if (SamplingRules.useHighRate(params)) {
            tupleConfigs.add(new AccelerometerConfiguration(50.0d));
        }

        kotlin.collections.CollectionsKt.addAll(
                tupleConfigs,
                new TupleConfiguration[]{
                    new ActivityRecognitionConfig(false, 3),
                    new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511),
                    new MagnetometerConfig(9.0d),
                    new PhoneConfiguration(),
                    new PressureConfiguration(50.0d),
                    new GameRotationConfig(9.0d),
                    new ScreenConfiguration(true, 6),
                    DefaultSink.INSTANCE,
                    new UserAccelerationConfig(9.0d),
                    new TelephoneTupleConfiguration(),
                    new UiTupleConfiguration(),
                    new AudioStateConfiguration(),
                    new BatteryConfiguration(),
                    DefaultTupleConfiguration.INSTANCE,
                    new StartStopTupleConfiguration(),
                    new DefaultLocationTupleConfiguration(),
                    new ActivityRecognitionFlowConfiguration(),
                    new UserActivityTupleConfiguration(0.1d),
                    new WifiInfoTupleConfiguration(),
                    new WifiScanListTupleConfig()
                }
        );

        // The tuple set passes through withConfig and filterForConfig, both given recordingConfig,
        // and then through retainSupported with the sensor checker. That result, not tupleConfigs,
        // goes into the state.
        Set filteredCollectors = Checks.retainSupported(ConfiguredCollectors.filterForConfig(ConfiguredCollectors.withConfig(tupleConfigs, recordingConfig), recordingConfig), this.sensorChecker);

        // Each of these ten configurations matches a type filter in
        // ProcessorChain.dispatchConfigs. For example, SensorStateConfig goes to SensorDataRouter
        // and FilterEngineConfiguration to the three filter engine processors.
        // PabloConfiguration's first value follows the accelerometer rule: 50.0 for high-rate
        // params, else 9.0.
        SensorSourceBase[] processorConfigs = new SensorSourceBase[]{
                new StateTimeoutConfiguration(50.0f, true, false, 60L, 28),
                DefaultSettings.instance,
                new PabloConfiguration(SamplingRules.useHighRate(params) ? 50.0d : 9.0d, true, true, 3326),
                SensorStateConfig.INSTANCE,
                DefaultConfiguration.INSTANCE,
                new DataFinalizationConfiguration(SamplingRules.useHighRate(params)),
                NoOpRule.INSTANCE,
                DefaultDataSource.instance,
                DataPersistenceConfiguration.INSTANCE,
                new FilterEngineConfiguration(1 , true)

        };

        // The transition function reference is bound to this instance, so nextState runs with the
        // same config provider and sensor checker that built the state.
        return new ConfiguredState("UBI_DRIVING", filteredCollectors, HashUtil.setOf(processorConfigs), params, true, true, true, new StateTransitionFunctionReference(1, this, UbiDrivingStateFactory.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0));
    }

}
