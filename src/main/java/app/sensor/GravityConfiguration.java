/*
 * Fixed configuration whose value is always 100, matching its text form hertz=100.0. Any two
 * instances are equal and share one hash.
 */
package app.sensor;

public final class GravityConfiguration extends ScalarTupleConfiguration {
    @Override
    public final double getValue() {
        return 100;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GravityConfiguration)) return false;
        return Double.compare(100, 100) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(100);
    }

    @Override
    public String toString() {
        return "GravityConfiguration(hertz=100.0)";
    }
}
