/*
 * Builds the "PAUSED" ConfiguredState from a few fixed tuple configurations filtered by
 * sensorChecker, a fixed set of sensor sources, the caller's params and BaseDataNullSink.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import java.util.Set;

import checks.Checks;
import helpers.HashUtil;

public final class PausedStateProvider implements StateFactory {

    public final SensorChecker sensorChecker;

    public PausedStateProvider(SensorChecker sensorChecker) {
        Checks.checkNotNullParameter(sensorChecker, "sensorChecker");
        this.sensorChecker = sensorChecker;
    }

    @Override // app.sensor.StateFactory
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.checkNotNullParameter(params, "params");
        // Only the tuple configurations are filtered against sensorChecker, and the sensor sources
        // below are used as listed. The objects built with new are created afresh on each call,
        // while the INSTANCE and instance members are shared.
        Set tupleConfigurations = Checks.filterSupported(HashUtil.setOf(new TupleConfiguration[]{DefaultSink.INSTANCE, DefaultTupleConfiguration.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfiguration(), new WifiScanListTupleConfig()}), this.sensorChecker);
        Set sensorSources = HashUtil.setOf(new SensorSourceBase[]{DefaultSettings.instance, new PabloConfiguration(0.0d, false, false, 3839), new DataFinalizationConfiguration(false), NoOpRule.INSTANCE, DefaultDataSource.instance, DataPersistenceConfiguration.INSTANCE, new FilterEngineConfiguration(0, true)});
        BaseDataNullSink baseDataNullSink = BaseDataNullSink.INSTANCE;
        return new ConfiguredState("PAUSED", tupleConfigurations, sensorSources, params, false, false, false, baseDataNullSink);
    }
}
