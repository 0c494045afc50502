/*
 * Immutable value holding a state transition, a configured mode and a location request, which it
 * compares, hashes and prints field by field.
 */
package app.sensor;

import util.Checks;

/**
 * State configuration parameters.
 */
public final class StateConfigParams {
    public final StateTransition stateTransition;
    public final ConfiguredMode configuredMode;
    public final LocationRequest2 locationRequest;

    public StateConfigParams(
            StateTransition stateTransition,
            ConfiguredMode configuredMode,
            LocationRequest2 locationRequest) {
        this.stateTransition = stateTransition;
        this.configuredMode = configuredMode;
        this.locationRequest = locationRequest;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof StateConfigParams)) {
            return false;
        } else if (!Checks.areEqual(this.stateTransition, ((StateConfigParams) object).stateTransition)) {
            return false;
        } else if (!Checks.areEqual(this.configuredMode, ((StateConfigParams) object).configuredMode)) {
            return false;
        } else {
            return Checks.areEqual(this.locationRequest, ((StateConfigParams) object).locationRequest);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in declaration order with factor 31: hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026. hashCode is called on each field directly, so a null field throws
        // NullPointerException here.
        int result = this.stateTransition.hashCode();
        return locationRequest.hashCode() + ((configuredMode.hashCode() + result * 31) * 31);
    }

    @Override
    public final String toString() {
        return "StateConfigParams(stateTransition=" + this.stateTransition + ", configuredMode=" + this.configuredMode + ", locationRequest=" + this.locationRequest + ")";
    }
}
