package sampling;

import app.sensor.StateConfigParams;

/** The sampling rule of UbiDrivingStateFactory. */
public final class SamplingRules {
    private SamplingRules() {
    }

    /** True when the state records at the high (enhanced trip) rate: ordering.Comparisons.isDataFinalizationEnabled. */
    public static boolean useHighRate(StateConfigParams params) {
        return ordering.Comparisons.isDataFinalizationEnabled(params);
    }
}
