/*
 * Builds the driving recording state. Three sensor configurations are narrowed to what the current
 * recording configuration allows, configured with it, and checked by the sensor checker. The
 * result is packed into a ConfiguredState named ONE_CMT_DRIVING.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import java.util.Set;

import checks.Checks;
import helpers.HashUtil;

public final class DrivingParamsFactory implements StateFactory {
    public final StateProvider currentConfigProvider;
    public final SensorChecker sensorChecker;

    public DrivingParamsFactory(SensorChecker sensorChecker, StateProvider stateProvider) {
        Checks.checkParameter(stateProvider, "currentConfigProvider");
        Checks.checkParameter(sensorChecker, "sensorChecker");
        this.currentConfigProvider = stateProvider;
        this.sensorChecker = sensorChecker;
    }

    @Override // app.sensor.StateFactory
    public final ConfiguredState createState(StateConfigParams stateConfigParams) {
        Checks.checkParameter(stateConfigParams, "params");
        // Read once and used for both filtering and configuring, so both steps see the same
        // configuration even if the provider changes in between.
        RecordingConfiguration state = this.currentConfigProvider.getState();
        Set validatedConfigurations = Checks.validateSensors(ConfiguredCollectors.withConfig(ConfiguredCollectors.filterForConfig(HashUtil.toSet(new ScalarTupleConfiguration[]{new DefaultLocationTupleConfiguration(), new GameRotationConfig(100.0d), new UserAccelerationConfig(100.0d)}), state), state), this.sensorChecker);
        // The given params pass through unchanged; the three flags, the four sources and the null
        // sink are the same on every call.
        return new ConfiguredState("ONE_CMT_DRIVING", validatedConfigurations, HashUtil.toSet(new SensorSourceBase[]{new FilterEngineConfiguration(1, false), DefaultSettings.instance, SensorStateConfig.INSTANCE, DefaultConfiguration.INSTANCE}), stateConfigParams, true, false, false, BaseDataNullSink.INSTANCE);
    }
}
