package ordering;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's null-safe compareValues (kotlin.comparisons.ComparisonsKt). */
public final class Comparisons {
    private Comparisons() {
    }

    public static <T extends Comparable<?>> int compareValues(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /**
     * Project rule (not Kotlin): a state records at the high rate, with data finalization, when its
     * mode was configured with enhanced trip recording on.
     */
    public static boolean isDataFinalizationEnabled(app.sensor.StateConfigParams params) {
        app.sensor.ConfiguredMode mode = params.configuredMode;
        return mode != null && mode.modeConfigParams.enhancedTripRecordingState == config.EnhancedTripRecordingState.ENABLED;
    }
}
