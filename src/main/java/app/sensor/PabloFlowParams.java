/*
 * Immutable pair of a Pablo configuration and a flow of configuration changes, compared by value.
 */
package app.sensor;

import common.Checks;

public final class PabloFlowParams {
    public final PabloConfig config;
    public final kotlinx.coroutines.flow.Flow configChanges;

    public PabloFlowParams(PabloConfig config, kotlinx.coroutines.flow.Flow configChanges) {
        this.config = config;
        this.configChanges = configChanges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloFlowParams)) {
            return false;
        }
        PabloFlowParams pabloFlowParams = (PabloFlowParams) obj;
        // Both fields are compared with areEqual, so two params with the same config but different
        // flow objects are unequal.
        return Checks.areEqual(this.config, pabloFlowParams.config) && Checks.areEqual(this.configChanges, pabloFlowParams.configChanges);
    }

    @Override
    public final int hashCode() {
        // Computed as the config hash times 31 plus the flow hash; with hashes 2 and 5 this gives
        // 67.
        return this.configChanges.hashCode() + (this.config.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PabloFlowParams(config=" + this.config + ", configChanges=" + this.configChanges + ")";
    }
}
