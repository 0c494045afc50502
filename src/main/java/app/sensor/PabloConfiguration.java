/*
 * Immutable downsampling and crash-detection settings with value semantics. Only the accelerometer
 * rate and the two crash flags come from the caller, and a bit mask can replace the rate or the
 * GPS-free crash flag with built-in defaults. Every other rate and the downsampling switch are
 * fixed in the constructor. equals and hashCode cover all eleven fields, and toString also prints
 * a constant experimental-algorithms flag.
 */
package app.sensor;

import checks.Checks;

public final class PabloConfiguration extends SensorSourceBase {


    /**
     * Only accelerometerDownsamplingHz differs between instances. Every other rate is set to a
     * constant: 9.0, except pressure at 50.0.
     */
    public final double accelerometerDownsamplingHz;
    public final double calibratedMagnetometerDownsamplingHz;
    public final double gravityDownsamplingHz;
    public final double gyroscopeDownsamplingHz;
    public final double pressureDownsamplingHz;
    public final double quaternionDownsamplingHz;
    public final double rawMagnetometerDownsamplingHz;
    public final double userAccelerationDownsamplingHz;
    /**
     * detectCrash is always taken from the argument, detectCrashWithoutGps can be forced to false
     * by the mask, and performDownsampling is always true.
     */
    public final boolean detectCrash;
    public final boolean detectCrashWithoutGps;
    public final boolean performDownsampling;


    // Bits set in defaultsMask select the default value instead of the passed argument.
    public PabloConfiguration(double accelerometerDownsamplingHz_,
                              boolean detectCrash,
                              boolean detectCrashWithoutGps_,
                              int defaultsMask) {
        // Bit 0x1 picks 9.0 over the argument and bit 0x200 picks false; other bits are ignored.
        // For example, (20.0, true, true, 0x201) yields 9.0 and false, while the same arguments
        // with mask 0 keep 20.0 and true.
        double accelerometerHz = (defaultsMask & 1) != 0 ? 9.0 : accelerometerDownsamplingHz_;
        boolean crashWithoutGps = (defaultsMask & 0x200) != 0 ? false : detectCrashWithoutGps_;
        this.accelerometerDownsamplingHz = accelerometerHz;
        this.calibratedMagnetometerDownsamplingHz = 9.0;
        this.gravityDownsamplingHz = 9.0;
        this.gyroscopeDownsamplingHz = 9.0;
        this.pressureDownsamplingHz = 50.0;
        this.quaternionDownsamplingHz = 9.0;
        this.rawMagnetometerDownsamplingHz = 9.0;
        this.userAccelerationDownsamplingHz = 9.0;
        this.detectCrash = detectCrash;
        this.detectCrashWithoutGps = crashWithoutGps;
        this.performDownsampling = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PabloConfiguration)) {
            return false;
        }
        PabloConfiguration other = (PabloConfiguration) obj;
        // Double.compare is used rather than ==, so NaN equals itself and 0.0 differs from -0.0.
        // This matches the bit-based Double.hashCode used for the first field.
        if (Double.compare(this.accelerometerDownsamplingHz, other.accelerometerDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.calibratedMagnetometerDownsamplingHz, other.calibratedMagnetometerDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.gravityDownsamplingHz, other.gravityDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.gyroscopeDownsamplingHz, other.gyroscopeDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.pressureDownsamplingHz, other.pressureDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.quaternionDownsamplingHz, other.quaternionDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.rawMagnetometerDownsamplingHz, other.rawMagnetometerDownsamplingHz) != 0) {
            return false;
        }
        if (Double.compare(this.userAccelerationDownsamplingHz, other.userAccelerationDownsamplingHz) != 0) {
            return false;
        }
        // The booleans are compared directly after all the rates; the order only affects how soon
        // a mismatch returns.
        if (this.detectCrash != other.detectCrash) {
            return false;
        }
        if (this.detectCrashWithoutGps != other.detectCrashWithoutGps) {
            return false;
        }
        return this.performDownsampling == other.performDownsampling;
    }

    @Override
    public final int hashCode() {
        // Starts from the accelerometer hash times 31 and threads the running value through
        // addDoubleHash for the other seven rates in field order. Equal configurations yield equal
        // hashes because this method and equals read the same fields.
        int hash = Double.hashCode(this.accelerometerDownsamplingHz) * 31;
        int hash1 = Checks.addDoubleHash(this.calibratedMagnetometerDownsamplingHz, hash);
        int hash2 = Checks.addDoubleHash(this.gravityDownsamplingHz, hash1);
        int hash3 = Checks.addDoubleHash(this.gyroscopeDownsamplingHz, hash2);
        int hash4 = Checks.addDoubleHash(this.pressureDownsamplingHz, hash3);
        int hash5 = Checks.addDoubleHash(this.quaternionDownsamplingHz, hash4);
        int hash6 = Checks.addDoubleHash(this.rawMagnetometerDownsamplingHz, hash5);
        int hash7 = Checks.addDoubleHash(this.userAccelerationDownsamplingHz, hash6);
        // Each boolean adds 1 or 0 before multiplying by 31, and the result is multiplied once
        // more at the end. Int overflow wraps silently, which does no harm to a hash.
        int crash = this.detectCrash ? 1 : 0;
        int hash8 = (hash7 + crash) * 31;
        int crashWithoutGps = this.detectCrashWithoutGps ? 1 : 0;
        int hash9 = (hash8 + crashWithoutGps) * 31;
        int downsampling = this.performDownsampling ? 1 : 0;
        return (hash9 + downsampling) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PabloConfiguration(accelerometerDownsamplingHz=");
        sb.append(this.accelerometerDownsamplingHz);
        sb.append(", calibratedMagnetometerDownsamplingHz=");
        sb.append(this.calibratedMagnetometerDownsamplingHz);
        sb.append(", gravityDownsamplingHz=");
        sb.append(this.gravityDownsamplingHz);
        sb.append(", gyroscopeDownsamplingHz=");
        sb.append(this.gyroscopeDownsamplingHz);
        sb.append(", pressureDownsamplingHz=");
        sb.append(this.pressureDownsamplingHz);
        sb.append(", quaternionDownsamplingHz=");
        sb.append(this.quaternionDownsamplingHz);
        sb.append(", rawMagnetometerDownsamplingHz=");
        sb.append(this.rawMagnetometerDownsamplingHz);
        sb.append(", userAccelerationDownsamplingHz=");
        sb.append(this.userAccelerationDownsamplingHz);
        sb.append(", detectCrash=");
        sb.append(this.detectCrash);
        sb.append(", detectCrashWithoutGps=");
        sb.append(this.detectCrashWithoutGps);
        sb.append(", performDownsampling=");
        sb.append(this.performDownsampling);
        // enableExperimentalAlgorithms is not a field. It always prints as false and takes no part
        // in equals or hashCode.
        sb.append(", enableExperimentalAlgorithms=");
        sb.append(false);
        sb.append(')');
        return sb.toString();
    }
}
