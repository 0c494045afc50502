/*
 * Value configuration holding one sampling rate in hertz, which getValue returns. equals and
 * hashCode use Double.compare and Double.hashCode, so NaN equals NaN and 0.0 differs from -0.0.
 */
package app.sensor;

public final class GameRotationConfig extends ScalarTupleConfiguration {
    public final double hertz;

    public GameRotationConfig(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getValue() {
        return hertz;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRotationConfig)) {
            return false;
        }
        GameRotationConfig other = (GameRotationConfig) obj;
        return Double.compare(this.hertz, other.hertz) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public String toString() {
        // Text output shows this label rather than the class name.
        return "QuaternionGameRotationConfiguration(hertz=" + this.hertz + ")";
    }


}
