package app.sensor;

/**
 * Location settings of the location tuple: only the passive provider, once a second, so tuples
 * come from fixes that other requests produce. Stateless, so every instance is equal.
 */
public final class DefaultLocationTupleConfiguration extends SensorReading {

    @Override
    public final double getValue() {
        return 1.0d;
    }

    @Override
    public final double firstDouble() {
        return 0.0d;
    }

    @Override
    public final boolean firstFlag() {
        return false;
    }

    @Override
    public final double secondDouble() {
        return 1.0d;
    }

    @Override
    public final float firstFloat() {
        return 0.0f;
    }

    @Override
    public final boolean secondFlag() {
        return false;
    }

    @Override
    public final boolean thirdFlag() {
        return true;
    }

    @Override
    public final int intValue() {
        return 105;
    }

    @Override
    public final float secondFloat() {
        return 0.0f;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof DefaultLocationTupleConfiguration;
    }

    @Override
    public int hashCode() {
        return DefaultLocationTupleConfiguration.class.hashCode();
    }

    @Override
    public String toString() {
        return "DefaultLocationTupleConfiguration(hertz=1.0, priority=105, passiveProviderEnabled=true)";
    }
}
