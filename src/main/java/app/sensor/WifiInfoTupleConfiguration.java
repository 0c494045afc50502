/*
 * Configuration marker whose string form reports a heartbeat of 60000 milliseconds; all instances
 * are equal to each other.
 */
package app.sensor;

public final class WifiInfoTupleConfiguration extends AbstractNoOp {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WifiInfoTupleConfiguration)) return false;
        ((WifiInfoTupleConfiguration)other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(60000L) is 60000 for every instance, which agrees with equals treating all
        // instances as equal.
        return Long.hashCode(60000L);
    }

    @Override
    public final String toString() {
        return "WifiInfoTupleConfiguration(heartbeatDurationMillis=60000)";
    }
}
