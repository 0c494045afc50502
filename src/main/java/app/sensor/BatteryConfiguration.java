/*
 * A configuration with no fields. Every instance equals every other, hashes to the constant 15 and
 * prints the same fixed string, so any two instances are interchangeable as keys or flow values.
 */
package app.sensor;

// The low battery threshold is fixed at 15.
public final class BatteryConfiguration extends TupleConfiguration {
    @Override
    public final int hashCode() {
        return Integer.hashCode(15);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryConfiguration)) {
            return false;
        }
        ((BatteryConfiguration) obj).getClass();
        return true;
    }

    @Override
    public final String toString() {
        return "BatteryConfiguration(lowBatteryThreshold=15)";
    }
}
