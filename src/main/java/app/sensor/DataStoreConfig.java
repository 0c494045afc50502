/*
 * Value object for two fixed chunking settings; it has no fields, and its equality, hash and text
 * are constant.
 */
package app.sensor;

public final class DataStoreConfig {

    // Both settings are fixed (chunkMaxSize=800, chunkTimeoutMillis=1000), so all instances are equal.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataStoreConfig)) {
            return false;
        }
        DataStoreConfig dataStoreConfig = (DataStoreConfig) obj;
        dataStoreConfig.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(1000L) is 1000 and Integer.hashCode(800) * 31 is 24800, so every instance
        // hashes to 25800.
        return Long.hashCode(1000L) + (Integer.hashCode(800) * 31);
    }

    @Override
    public final String toString() {
        return "DataStoreConfig(chunkMaxSize=800, chunkTimeoutMillis=1000)";
    }
}
