/*
 * Value object for a timeout setting with location-accuracy and motion reset flags. The
 * constructor can force two of the flags off by bit and fixes requiredDrivingConfidence at 60.
 * equals, hashCode and toString also account for a resetOnDrivingConfidence flag that is always
 * false and has no field.
 */
package app.sensor;

import common.HashSupport;

public final class StateTimeoutConfiguration extends SensorSourceBase {
    public final float locationAccuracyRequirementMeters;
    public final boolean resetOnAccurateLocation;
    public final boolean resetOnSignificantMotion;
    public final int requiredDrivingConfidence;
    public final long timeoutSeconds;


    // Bits set in defaultsMask replace the matching flag with its default value.
    public StateTimeoutConfiguration(final float locationAccuracyRequirementMeters, final boolean resetOnAccurateLocation, final boolean resetOnSignificantMotion, final long timeoutSeconds, final int defaultsMask) {
        // Bit 2 forces resetOnAccurateLocation to false, and bit 8 forces resetOnSignificantMotion
        // to false; other bits are ignored. Example: defaultsMask 10 sets both to false, while 0
        // keeps both arguments as passed.
        final boolean accurateLocationReset = (defaultsMask & 2) != 0 ? false : resetOnAccurateLocation;

        final boolean significantMotionReset = (defaultsMask & 8) != 0 ? false : resetOnSignificantMotion;

        this.locationAccuracyRequirementMeters = locationAccuracyRequirementMeters;
        this.resetOnAccurateLocation = accurateLocationReset;
        this.resetOnSignificantMotion = significantMotionReset;
        // Not a constructor parameter, so every instance holds 60. It still takes part in equality
        // and hashing.
        this.requiredDrivingConfidence = 60;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StateTimeoutConfiguration)) {
            return false;
        }
        final StateTimeoutConfiguration stateTimeoutConfiguration = (StateTimeoutConfiguration)o;
        // Float.compare makes NaN accuracies equal to each other and tells 0.0f apart from -0.0f.
        return Float.compare(this.locationAccuracyRequirementMeters, stateTimeoutConfiguration.locationAccuracyRequirementMeters) == 0 && this.resetOnAccurateLocation == stateTimeoutConfiguration.resetOnAccurateLocation && this.resetOnSignificantMotion == stateTimeoutConfiguration.resetOnSignificantMotion && this.requiredDrivingConfidence == stateTimeoutConfiguration.requiredDrivingConfidence && this.timeoutSeconds == stateTimeoutConfiguration.timeoutSeconds;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.locationAccuracyRequirementMeters) * 31;
        // 961 skips the always-false resetOnDrivingConfidence slot.
        result = (result + (this.resetOnAccurateLocation ? 1 : 0)) * 961;
        result = (result + (this.resetOnSignificantMotion ? 1 : 0)) * 31;
        // HashSupport.hashInt folds the confidence into the running result. The timeout's hash is
        // then added last, with no further multiply.
        result = HashSupport.hashInt(this.requiredDrivingConfidence, result);
        return Long.hashCode(this.timeoutSeconds) + result;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("StateTimeoutConfiguration(locationAccuracyRequirementMeters=");
        // The text includes resetOnDrivingConfidence=false as a fixed literal between the two
        // stored flags.
        sb.append(this.locationAccuracyRequirementMeters);
        sb.append(", resetOnAccurateLocation=");
        sb.append(this.resetOnAccurateLocation);
        sb.append(", resetOnDrivingConfidence=false, resetOnSignificantMotion=");
        sb.append(this.resetOnSignificantMotion);
        sb.append(", requiredDrivingConfidence=");
        sb.append(this.requiredDrivingConfidence);
        sb.append(", timeoutSeconds=");
        sb.append(this.timeoutSeconds);
        sb.append(')');
        return sb.toString();
    }
}
