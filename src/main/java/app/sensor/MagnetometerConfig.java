/*
 * Holds a magnetometer frequency in hertz and exposes it through getValue.
 */
package app.sensor;

public final class MagnetometerConfig extends ScalarTupleConfiguration {
    public final double hertz;

    public MagnetometerConfig(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getValue() {
        return this.hertz;
    }

    @Override
    public String toString() {
        return "MagnetometerConfiguration(hertz=" + this.hertz + ")";
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MagnetometerConfig) {
                MagnetometerConfig temp = (MagnetometerConfig) other;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This
                // matches Double.hashCode, so equal configs hash alike.
                return Double.compare(this.hertz, temp.hertz) == 0;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
