/*
 * A configuration value with no state of its own: every instance equals every other, hashes to one
 * constant, and prints the same fixed text with the values 5 and 60000.
 */
package app.sensor;

public final class WifiScanListTupleConfig extends AbstractNoOp {
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof WifiScanListTupleConfig)) {
            return false;
        }

        ((WifiScanListTupleConfig) object).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(5) is 5, and multiplying by 31 gives 155. Long.hashCode(60000L) is
        // 60000, so every instance hashes to 60155.
        int hash = Integer.hashCode(5) * 31;
        return hash + Long.hashCode(60000L);
    }

    @Override
    public final String toString() {
        return "WifiScanListTupleConfiguration(maxLoggerApNum=5, heartbeatDurationMillis=60000)";
    }
}
