/*
 * TupleConfiguration with no fields: every instance equals every other, hashCode is the constant
 * Long.hashCode(10L), and toString reports a fixed pollIntervalSeconds of 10.
 */
package app.sensor;

public final class UiTupleConfiguration extends TupleConfiguration {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiTupleConfiguration)) {
            return false;
        }
        ((UiTupleConfiguration) obj).getClass();
        return true;
    }

    public final int hashCode() {
        return Long.hashCode(10L);
    }

    public final String toString() {
        return "UiTupleConfiguration(pollIntervalSeconds=10)";
    }
}
