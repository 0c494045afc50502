/*
 * Builds the recording state named UBI_COOLDOWN from the call's params and the current
 * RecordingConfiguration. createState gathers collector configurations, with an accelerometer at
 * 50.0 added first only when params indicate driving. It then enriches and filters them against
 * the current configuration through ConfiguredCollectors and merges in the sensor checker. A fixed
 * array of ten processor configurations becomes a second set, in which the Pablo and
 * data-finalization entries vary with the driving flag. Both sets, the params, three true flags
 * and a reference to a nextState method on this factory make up the returned ConfiguredState.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NextStateReference;

import java.util.LinkedHashSet;
import java.util.Set;

import checks.Checks;
import sets.HashUtil;
import state.StateChecks;

public final class CooldownStateFactory implements StateFactory {
    public final SensorChecker sensorChecker;
    public final StateProvider configProvider;

    public CooldownStateFactory(SensorChecker sensorChecker, StateProvider currentConfigProvider) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.sensorChecker = sensorChecker;
        this.configProvider = currentConfigProvider;
    }

    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        // Read once per call, so the enrichment and the filtering below both use the same
        // snapshot, and each state reflects the configuration current when it was created.
        RecordingConfiguration currentConfig = this.configProvider.getState();

        // A LinkedHashSet keeps insertion order, so the optional accelerometer comes first when
        // present, and a configuration equal to one already in the set is not added again.
        LinkedHashSet collectorConfigurations = new LinkedHashSet();
        if (StateChecks.isDriving(params)) {
            collectorConfigurations.add(new AccelerometerConfiguration(50.0));
        }
        kotlin.collections.CollectionsKt.addAll(collectorConfigurations, new TupleConfiguration[]{
                new ActivityRecognitionConfig(false, 3),
                new LocationConfiguration(0.0, 0, 0.0, 0.0, 511),
                new MagnetometerConfig(9.0),
                new PhoneConfiguration(),
                new PressureConfiguration(50.0),
                new GameRotationConfig(9.0),
                new ScreenConfiguration(true, 6),
                DefaultSink.INSTANCE,
                new UserAccelerationConfig(9.0),
                new TelephoneTupleConfiguration(),
                new UiTupleConfiguration(),
                new AudioStateConfiguration(),
                new BatteryConfiguration(),
                DefaultTupleConfiguration.INSTANCE,
                new StartStopTupleConfiguration(),
                new DefaultLocationTupleConfiguration(),
                new ActivityRecognitionFlowConfiguration(),
                new UserActivityTupleConfiguration(0.1),
                new WifiInfoTupleConfiguration(),
                new WifiScanListTupleConfig()
        });
        
        Set finalCollectorConfigurations = Checks.plus(
                ConfiguredCollectors.filterForConfig(
                        ConfiguredCollectors.withConfig(collectorConfigurations, currentConfig),
                        currentConfig
                ),
                this.sensorChecker
        );

        SensorSourceBase[] processorConfigurations = new SensorSourceBase[10];
        processorConfigurations[0] = new StateTimeoutConfiguration(0.0f, false, false, 180L, 30);
        processorConfigurations[1] = DefaultSettings.instance;
        // The first argument is 50.0 when params indicate driving and 9.0 otherwise, the same
        // values used above for the driving-only accelerometer and the 9.0 sensors.
        processorConfigurations[2] =
                new PabloConfiguration(
                        StateChecks.isDriving(params) ? 50.0 : 9.0,
                        true,
                        true,
                        3326
                );
        processorConfigurations[3] = SensorStateConfig.INSTANCE;
        processorConfigurations[4] = DefaultConfiguration.INSTANCE;
        processorConfigurations[5] = new DataFinalizationConfiguration(StateChecks.isDriving(params));
        processorConfigurations[6] = NoOpRule.INSTANCE;
        processorConfigurations[7] = DefaultDataSource.instance;
        processorConfigurations[8] = DataPersistenceConfiguration.INSTANCE;
        processorConfigurations[9] = new FilterEngineConfiguration(1, true);

        Set finalProcessorConfigurations = HashUtil.setOf(processorConfigurations);
        // Points at a method named nextState on this factory; per the descriptor string it takes a
        // BaseData and returns a StateTransition, and the state holds it as its transition
        // function.
        NextStateReference nextStateFunction = new NextStateReference(1, this, CooldownStateFactory.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0);

        return new ConfiguredState("UBI_COOLDOWN", finalCollectorConfigurations, finalProcessorConfigurations, params, true, true, true, nextStateFunction);
    }
}
