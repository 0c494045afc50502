/*
 * Builds the EXT_DRIVING ConfiguredState. A broad list of tuple configurations is narrowed against
 * the current recording configuration and then by the sensor checker, and a fixed set of engine
 * settings is attached. The recording configuration is fetched again on every createState call, so
 * each state reflects it as of that call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import helpers.HashUtil;
import util.Checks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DrivingConfigFactory implements StateFactory {
    public final StateProvider currentConfigProvider;
    public final SensorChecker sensorChecker;

    public DrivingConfigFactory(SensorChecker sensorChecker, StateProvider currentConfigProvider) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.sensorChecker = sensorChecker;
        this.currentConfigProvider = currentConfigProvider;
    }

    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        RecordingConfiguration currentConfig = this.currentConfigProvider.getState();
        // The LinkedHashSet keeps the listed order and holds equal configurations only once.
        LinkedHashSet createDrivingSensorConfig = new LinkedHashSet<>();
        // Twenty configurations are listed. All their arguments are constants, and none is taken
        // from params.
        kotlin.collections.CollectionsKt.addAll(createDrivingSensorConfig, new TupleConfiguration[]{new ActivityRecognitionConfig(false, 3), new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511), new MagnetometerConfig(9.0d), new PhoneConfiguration(), new PressureConfiguration(50.0d), new GameRotationConfig(9.0d), new ScreenConfiguration(true, 6), DefaultSink.INSTANCE, new UserAccelerationConfig(9.0d), new TelephoneTupleConfiguration(), new UiTupleConfiguration(), new AudioStateConfiguration(), new BatteryConfiguration(), DefaultTupleConfiguration.INSTANCE, new StartStopTupleConfiguration(), new DefaultLocationTupleConfiguration(), new ActivityRecognitionFlowConfiguration(), new UserActivityTupleConfiguration(0.1d), new WifiInfoTupleConfiguration(), new WifiScanListTupleConfig()});
        // Swap in the currently active recording configuration before filtering by sensor availability.
        Set filteredSensors = Checks.filterBy(ConfiguredCollectors.withConfig(ConfiguredCollectors.filterForConfig(createDrivingSensorConfig, currentConfig), currentConfig), this.sensorChecker);
        PabloConfiguration pabloConfiguration = new PabloConfiguration(9.0d, true, true, 3326);
        DataFinalizationConfiguration dataFinalizationConfiguration = new DataFinalizationConfiguration(false);
        FilterEngineConfiguration filterEngineConfiguration = new FilterEngineConfiguration(1, true);
        // There are eight settings. Compared with the not-driving state, this one adds
        // SensorStateConfig and uses FilterEngineConfiguration rate 1 instead of 0.
        Set settings = HashUtil.setOf(new SensorSourceBase[]{DefaultSettings.instance, pabloConfiguration, SensorStateConfig.INSTANCE, DefaultConfiguration.INSTANCE, dataFinalizationConfiguration, NoOpRule.INSTANCE, DataPersistenceConfiguration.INSTANCE, filterEngineConfiguration});
        // params passes through unchanged. The three booleans after it are true, true and false
        // here, while EXT_NOT_DRIVING uses false, false and false.
        return new ConfiguredState("EXT_DRIVING", filteredSensors, settings, params, true, true, false, BaseDataNullSink.INSTANCE);
    }
}
