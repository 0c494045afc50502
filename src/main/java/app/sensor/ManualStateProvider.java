/*
 * Creates the fixed state named MANUAL for any non-null params. It uses two empty sets, the given
 * params, the flags true, false, true and the BaseDataNullSink sink.
 */
package app.sensor;

import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullSink;

import kotlin.collections.EmptySet;

public final class ManualStateProvider implements StateFactory {
    @Override
    public final ConfiguredState createState(StateConfigParams params) {
        Checks.requireParam(params, "params");

        return new ConfiguredState("MANUAL", EmptySet.INSTANCE, EmptySet.INSTANCE, params, true, false, true, BaseDataNullSink.INSTANCE);
    }
}
