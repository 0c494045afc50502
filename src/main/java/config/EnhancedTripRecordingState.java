package config;

/**
 * Whether enhanced trip recording (the driving detector's high-rate recording) is on; one of the
 * inputs of ModeConfigParams.
 */
public enum EnhancedTripRecordingState {
    DISABLED,
    ENABLED;

    public final boolean isEnabled() {
        return this == ENABLED;
    }
}
