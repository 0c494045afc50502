/*
 * Builds the EXT_NOT_DRIVING ConfiguredState from a fixed list of configurations, filtered only by
 * the sensor checker, plus seven engine settings. It does not consult a current recording
 * configuration. The only input that changes the sensor list is params.locationRequest.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import helpers.HashUtil;
import util.Checks;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NotDrivingConfigFactory implements StateFactory {
    public final SensorChecker sensorChecker;

    public NotDrivingConfigFactory(SensorChecker sensorChecker) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        this.sensorChecker = sensorChecker;
    }

    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        LinkedHashSet sensors = new LinkedHashSet<>();
        LocationRequest2 locationRequest = params.locationRequest;
        // If locationRequested is true, LocationConfiguration(0.0, 0, 0.0, 0.0, 511) is used; if
        // false, the (0.016667, 105, 0.1, 0.016667, 488) form is used.
        kotlin.collections.CollectionsKt.addAll(sensors, new TupleConfiguration[]{new ActivityRecognitionConfig(true, 1), DefaultInstance.INSTANCE, locationRequest.locationRequested ? new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511) : new LocationConfiguration(0.016667d, 105, 0.1d, 0.016667d, 488), new ScreenConfiguration(false, 7), DefaultSink.INSTANCE, DefaultTupleConfiguration.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfiguration(), new WifiScanListTupleConfig()});
        if (locationRequest.locationRequested) {
            sensors.add(new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511));
        }
        Set filteredSensors = Checks.filterBy(sensors, this.sensorChecker);
        PabloConfiguration pabloConfiguration = new PabloConfiguration(0.0d, false, false, 3327);
        DataFinalizationConfiguration dataFinalizationConfiguration = new DataFinalizationConfiguration(false);
        // The rate here is 0, against 1 in the driving state.
        FilterEngineConfiguration filterEngineConfiguration = new FilterEngineConfiguration(0, true);
        Set settings = HashUtil.setOf(new SensorSourceBase[]{DefaultSettings.instance, pabloConfiguration, DefaultConfiguration.INSTANCE, dataFinalizationConfiguration, NoOpRule.INSTANCE, DataPersistenceConfiguration.INSTANCE, filterEngineConfiguration});
        // All three flags after params are false.
        return new ConfiguredState("EXT_NOT_DRIVING", filteredSensors, settings, params, false, false, false, BaseDataNullSink.INSTANCE);
    }
}
