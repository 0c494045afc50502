/*
 * Immutable value object holding eight downsampling periods and four feature flags for a recording
 * component. All fields are final and there are no setters, so a different configuration means a
 * new instance. Instances are compared field by field and hashed from the same fields. They are
 * printed with an extra detectHardBrakes=true entry that has no backing field.
 */
package app.sensor;

import util.Checks;

public final class PabloConfig {
    /**
     * The eight periods are stored exactly as given. The constructor applies no range or sign
     * check, and nothing here fixes their unit.
     */
    public final double accelerometerDownsamplingPeriod;
    public final double calibratedMagnetometerDownsamplingPeriod;
    public final double gravityDownsamplingPeriod;
    public final double gyroscopeDownsamplingPeriod;
    public final double pressureDownsamplingPeriod;
    public final double quaternionDownsamplingPeriod;
    public final double rawMagnetometerDownsamplingPeriod;
    public final double userAccelerationDownsamplingPeriod;
    /**
     * Four boolean flags, each taking part in equals, hashCode and toString.
     */
    public final boolean detectCrash;
    public final boolean detectCrashWithoutGps;
    public final boolean performDownsampling;
    public final boolean enableExperimentalAlgorithms;

    /**
     * Arguments follow field declaration order: eight doubles, then four booleans. Swapping two
     * arguments of the same type still compiles but silently builds a different configuration.
     */
    public PabloConfig(final double accelerometerDownsamplingPeriod, final double calibratedMagnetometerDownsamplingPeriod, final double gravityDownsamplingPeriod, final double gyroscopeDownsamplingPeriod, final double pressureDownsamplingPeriod, final double quaternionDownsamplingPeriod, final double rawMagnetometerDownsamplingPeriod, final double userAccelerationDownsamplingPeriod, final boolean detectCrash, final boolean detectCrashWithoutGps, final boolean performDownsampling, final boolean enableExperimentalAlgorithms) {
        this.accelerometerDownsamplingPeriod = accelerometerDownsamplingPeriod;
        this.calibratedMagnetometerDownsamplingPeriod = calibratedMagnetometerDownsamplingPeriod;
        this.gravityDownsamplingPeriod = gravityDownsamplingPeriod;
        this.gyroscopeDownsamplingPeriod = gyroscopeDownsamplingPeriod;
        this.pressureDownsamplingPeriod = pressureDownsamplingPeriod;
        this.quaternionDownsamplingPeriod = quaternionDownsamplingPeriod;
        this.rawMagnetometerDownsamplingPeriod = rawMagnetometerDownsamplingPeriod;
        this.userAccelerationDownsamplingPeriod = userAccelerationDownsamplingPeriod;
        this.detectCrash = detectCrash;
        this.detectCrashWithoutGps = detectCrashWithoutGps;
        this.performDownsampling = performDownsampling;
        this.enableExperimentalAlgorithms = enableExperimentalAlgorithms;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check returns early, and the instanceof test also rejects null.
        if (this == o) {
            return true;
        }
        if (!(o instanceof PabloConfig)) {
            return false;
        }
        final PabloConfig pabloConfig = (PabloConfig)o;
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0. All
        // twelve fields must match for two configs to be equal.
        return Double.compare(this.accelerometerDownsamplingPeriod, pabloConfig.accelerometerDownsamplingPeriod) == 0 && Double.compare(this.calibratedMagnetometerDownsamplingPeriod, pabloConfig.calibratedMagnetometerDownsamplingPeriod) == 0 && Double.compare(this.gravityDownsamplingPeriod, pabloConfig.gravityDownsamplingPeriod) == 0 && Double.compare(this.gyroscopeDownsamplingPeriod, pabloConfig.gyroscopeDownsamplingPeriod) == 0 && Double.compare(this.pressureDownsamplingPeriod, pabloConfig.pressureDownsamplingPeriod) == 0 && Double.compare(this.quaternionDownsamplingPeriod, pabloConfig.quaternionDownsamplingPeriod) == 0 && Double.compare(this.rawMagnetometerDownsamplingPeriod, pabloConfig.rawMagnetometerDownsamplingPeriod) == 0 && Double.compare(this.userAccelerationDownsamplingPeriod, pabloConfig.userAccelerationDownsamplingPeriod) == 0 && this.detectCrash == pabloConfig.detectCrash && this.detectCrashWithoutGps == pabloConfig.detectCrashWithoutGps && this.performDownsampling == pabloConfig.performDownsampling && this.enableExperimentalAlgorithms == pabloConfig.enableExperimentalAlgorithms;
    }

    @Override
    public final int hashCode() {
        // The hash is built field by field in declaration order. The first period, multiplied by
        // 31, seeds it, and Checks.hashDouble mixes in each remaining period. Each flag then adds
        // 1 or 0 before the result is multiplied by 31. Reordering these steps changes hash values
        // but not equality, so it breaks nothing that relies only on equals and hashCode agreeing.
        int result = Double.hashCode(this.accelerometerDownsamplingPeriod) * 31;
        result = Checks.hashDouble(this.calibratedMagnetometerDownsamplingPeriod, result);
        result = Checks.hashDouble(this.gravityDownsamplingPeriod, result);
        result = Checks.hashDouble(this.gyroscopeDownsamplingPeriod, result);
        result = Checks.hashDouble(this.pressureDownsamplingPeriod, result);
        result = Checks.hashDouble(this.quaternionDownsamplingPeriod, result);
        result = Checks.hashDouble(this.rawMagnetometerDownsamplingPeriod, result);
        result = Checks.hashDouble(this.userAccelerationDownsamplingPeriod, result);
        // Example: with detectCrash true and the three later flags false, this step turns a
        // running value r into (r + 1) * 31. The next three steps each add 0 before multiplying.
        result = (result + (this.detectCrash ? 1 : 0)) * 31;
        result = (result + (this.detectCrashWithoutGps ? 1 : 0)) * 31;
        result = (result + (this.performDownsampling ? 1 : 0)) * 31;
        // The trailing 1 stands for detectHardBrakes, which is always true.
        return (result + (this.enableExperimentalAlgorithms ? 1 : 0)) * 31 + 1;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, followed by the fixed detectHardBrakes=true,
        // which appears in the text but plays no part in equals.
        StringBuilder stringBuilder = new StringBuilder("PabloConfig(accelerometerDownsamplingPeriod=");
        stringBuilder.append(this.accelerometerDownsamplingPeriod);
        stringBuilder.append(", calibratedMagnetometerDownsamplingPeriod=");
        stringBuilder.append(this.calibratedMagnetometerDownsamplingPeriod);
        stringBuilder.append(", gravityDownsamplingPeriod=");
        stringBuilder.append(this.gravityDownsamplingPeriod);
        stringBuilder.append(", gyroscopeDownsamplingPeriod=");
        stringBuilder.append(this.gyroscopeDownsamplingPeriod);
        stringBuilder.append(", pressureDownsamplingPeriod=");
        stringBuilder.append(this.pressureDownsamplingPeriod);
        stringBuilder.append(", quaternionDownsamplingPeriod=");
        stringBuilder.append(this.quaternionDownsamplingPeriod);
        stringBuilder.append(", rawMagnetometerDownsamplingPeriod=");
        stringBuilder.append(this.rawMagnetometerDownsamplingPeriod);
        stringBuilder.append(", userAccelerationDownsamplingPeriod=");
        stringBuilder.append(this.userAccelerationDownsamplingPeriod);
        stringBuilder.append(", detectCrash=");
        stringBuilder.append(this.detectCrash);
        stringBuilder.append(", detectCrashWithoutGps=");
        stringBuilder.append(this.detectCrashWithoutGps);
        stringBuilder.append(", performDownsampling=");
        stringBuilder.append(this.performDownsampling);
        stringBuilder.append(", enableExperimentalAlgorithms=");
        stringBuilder.append(this.enableExperimentalAlgorithms);
        stringBuilder.append(", detectHardBrakes=true)");
        return stringBuilder.toString();
    }
}
