/*
 * Value holder that pairs a filter engine configuration with a sensor-collection flag. Equality,
 * hashing and the string form are all based on these two fields.
 */
package app.sensor;

import engine.FilterEngineConfig;
import lang.Checks;
import text.StringUtils;

public final class FilterEngineConfigParams {
    public final FilterEngineConfig filterEngineConfig;
    public final boolean enableSensorCollection;

    public FilterEngineConfigParams(FilterEngineConfig filterEngineConfig, boolean z) {
        this.filterEngineConfig = filterEngineConfig;
        this.enableSensorCollection = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterEngineConfigParams)) {
            return false;
        }
        FilterEngineConfigParams filterEngineConfigParams = (FilterEngineConfigParams) obj;
        return Checks.areEqual(this.filterEngineConfig, filterEngineConfigParams.filterEngineConfig) && this.enableSensorCollection == filterEngineConfigParams.enableSensorCollection;
    }

    @Override
    public final int hashCode() {
        // The hash is the config hash times 31, plus 1 when the flag is set; e.g. a config hash of
        // 2 with the flag on gives 63. The config hashCode is called directly, so a null config
        // throws NullPointerException here.
        return (this.enableSensorCollection ? 1 : 0) + (this.filterEngineConfig.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterEngineConfigParams(filterEngineConfig=");
        sb.append(this.filterEngineConfig);
        sb.append(", enableSensorCollection=");
        return StringUtils.appendBooleanClosing(sb, this.enableSensorCollection, ')');
    }
}
