package app.sensor;

/**
 * Configuration for the pressure collector.
 */
public final class PressureConfiguration extends ScalarTupleConfiguration {
    public final double hertz;

    /**
     * Creates a new PressureConfiguration instance
     *
     * @param hertz The sampling rate in Hz
     */
    public PressureConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public double getValue() {
        return hertz;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PressureConfiguration)) return false;
        PressureConfiguration other = (PressureConfiguration) o;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
        // matches Double.hashCode below, so equal objects hash alike.
        return Double.compare(hertz, other.hertz) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(hertz);
    }

    @Override
    public String toString() {
        return "PressureConfiguration(hertz=" + hertz + ")";
    }
}
