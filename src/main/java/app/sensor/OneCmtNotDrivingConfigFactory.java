/*
 * Builds a fresh ConfiguredState named "ONE_CMT_NOT_DRIVING" on each call, with an empty set, a
 * set holding only DefaultConfiguration.INSTANCE, the given parameters, three false flags and
 * BaseDataNullSink.INSTANCE.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import kotlin.collections.EmptySet;

public final class OneCmtNotDrivingConfigFactory implements StateFactory {

    @Override
    public final ConfiguredState createState(StateConfigParams stateConfigParams) {
        checks.Checks.requireParameter(stateConfigParams, "params");
        return new ConfiguredState(
            "ONE_CMT_NOT_DRIVING",
            EmptySet.INSTANCE,
            helpers.HashUtil.setOf(DefaultConfiguration.INSTANCE),
            stateConfigParams,
            false,
            false,
            false,
            BaseDataNullSink.INSTANCE
        );
    }
}
