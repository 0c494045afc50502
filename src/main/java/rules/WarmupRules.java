package rules;

import app.sensor.StateConfigParams;

/** The warmup rule of UbiWarmupStateFactory. */
public final class WarmupRules {
    private WarmupRules() {
    }

    /** True when warmup records at the high (enhanced trip) rate: ordering.Comparisons.isDataFinalizationEnabled. */
    public static boolean isWarmupRequired(StateConfigParams params) {
        return ordering.Comparisons.isDataFinalizationEnabled(params);
    }
}
