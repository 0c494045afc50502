/*
 * Builds the "UBI_MOVING" ConfiguredState. Its sensor sources are a fixed set used as listed. The
 * state also carries a NextStateReference bound to this instance that names its nextState method.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NextStateReference;

import java.util.Set;

import checks.Checks;
import helpers.HashUtil;

public final class UbiMovingStateProvider implements StateFactory {

    public final SensorChecker sensorChecker;

    public final StateProvider currentConfigProvider;

    public UbiMovingStateProvider(SensorChecker sensorChecker, StateProvider currentConfigProvider) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.sensorChecker = sensorChecker;
        this.currentConfigProvider = currentConfigProvider;
    }

    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        // The fixed configurations plus currentConfigProvider's state are merged before
        // sensorChecker filters them. The location configuration depends on
        // params.locationRequest.locationRequested.
        Set tupleConfigurations = Checks.filterSupported(ConfiguredCollectors.withConfig(HashUtil.setOf(new TupleConfiguration[]{new AccelerometerConfiguration(50.0d), new ActivityRecognitionConfig(false, 3), DefaultInstance.INSTANCE, new GeofenceConfiguration(), params.locationRequest.locationRequested ? new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511) : new LocationConfiguration(0.016667d, 105, 0.1d, 0.016667d, 488), new PhoneConfiguration(), new GameRotationConfig(9.0d), new PressureConfiguration(50.0d), new ScreenConfiguration(true, 6), NoOpSingleton.INSTANCE, DefaultSink.INSTANCE, DefaultTupleConfiguration.INSTANCE, new StartStopTupleConfiguration(), new WifiScanListTupleConfig(), new UserActivityTupleConfiguration(0.016667d), new WifiInfoTupleConfiguration(), new WifiScanListTupleConfig()}), this.currentConfigProvider.getState()), this.sensorChecker);
        // Its three boolean arguments are false, true and true. Unlike the paused state, it also
        // carries StateTimeoutConfiguration among its sensor sources.
        return new ConfiguredState("UBI_MOVING", tupleConfigurations, HashUtil.setOf(new SensorSourceBase[]{new StateTimeoutConfiguration(0.0f, false, true, 180, 22), DefaultSettings.instance, new PabloConfiguration(50.0d, false, true, 3326), DefaultConfiguration.INSTANCE, SensorStateConfig.INSTANCE, new DataFinalizationConfiguration(true), NoOpRule.INSTANCE, DefaultDataSource.instance, DataPersistenceConfiguration.INSTANCE, new FilterEngineConfiguration(0, true)}), params, false, true, true, new NextStateReference(1, this, UbiMovingStateProvider.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0));
    }
}
