/*
 * Immutable holder for one flag, isDataCustodianEnabled, with value equality: two instances are
 * equal exactly when their flags match.
 */
package app.sensor;

import text.StringUtils;

public final class DataFinalizationConfiguration extends SensorSourceBase {
    public final boolean isDataCustodianEnabled;

    public DataFinalizationConfiguration(boolean isDataCustodianEnabled) {
        this.isDataCustodianEnabled = isDataCustodianEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataFinalizationConfiguration)) {
            return false;
        }
        return this.isDataCustodianEnabled == ((DataFinalizationConfiguration) other).isDataCustodianEnabled;
    }

    @Override
    public final int hashCode() {
        // Gives 1 for true and 0 for false, so equal instances share a hash.
        int i = this.isDataCustodianEnabled ? 1 : 0;
        if (i != 0) {
            return 1;
        }
        return i;
    }

    @Override
    public final String toString() {
        // Hands the prefix, the flag and a closing ')' to StringUtils.appendAndClose to build the
        // text.
        return StringUtils.appendAndClose(new StringBuilder("DataFinalizationConfiguration(isDataCustodianEnabled="), this.isDataCustodianEnabled, ')');
    }
}
