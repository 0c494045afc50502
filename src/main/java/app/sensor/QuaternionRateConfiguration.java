/*
 * Immutable value for a quaternion sampling rate in hertz. getValue returns the rate, and equality
 * and hashing depend on it alone.
 */
package app.sensor;

public final class QuaternionRateConfiguration extends ScalarTupleConfiguration {
    public final double hertz;

    public QuaternionRateConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getValue() {
        return this.hertz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuaternionRateConfiguration)) {
            return false;
        }
        QuaternionRateConfiguration config = (QuaternionRateConfiguration) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
        // with Double.hashCode.
        return Double.compare(this.hertz, config.hertz) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        // Log output shows the label QuaternionRotationConfiguration rather than this class's
        // name.
        return "QuaternionRotationConfiguration(hertz=" + this.hertz + ")";
    }
}
