/*
 * Immutable value holding one sampling rate in hertz. getValue returns that rate, and equality and
 * hashing depend on it alone, so two instances with the same rate are equal and hash alike.
 */
package app.sensor;

public final class AccelerometerConfiguration extends ScalarTupleConfiguration {
    public final double hertz;

    public AccelerometerConfiguration(double hertz) {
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
        if (!(other instanceof AccelerometerConfiguration)) {
            return false;
        }
        AccelerometerConfiguration config = (AccelerometerConfiguration) other;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches Double.hashCode below.
        return Double.compare(this.hertz, config.hertz) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public final String toString() {
        return "AccelerometerConfiguration(hertz=" + this.hertz + ")";
    }
}
