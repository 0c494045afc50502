package state;

import app.sensor.StateConfigParams;

/** State rules that the state factories read from their params. */
public final class StateChecks {
    private StateChecks() {
    }

    /** True when the state records at the high (enhanced trip) rate: ordering.Comparisons.isDataFinalizationEnabled. */
    public static boolean isDriving(StateConfigParams params) {
        return ordering.Comparisons.isDataFinalizationEnabled(params);
    }
}
