/*
 * Immutable value holding the filter engine's recording settings. Instances compare and hash by
 * all six fields, so two configs built from the same values are equal and land in the same hash
 * bucket.
 */
package engine;

/**
 * What the filter engine records and how: the sensors it records itself, its JSON configuration
 * (remote-config key filterengine_config_json) and its sample rate (-1: the engine's default).
 */
public final class FilterEngineConfig {
    public final boolean recordGps;
    public final boolean recordAccelerometer;
    public final boolean recordGyroscope;
    public final boolean recordBarometer;
    public final String configJson;
    public final int sampleRate;

    /**
     * configJson must not be null, because equals, hashCode and toString read it directly.
     */
    public FilterEngineConfig(boolean recordGps, boolean recordAccelerometer, boolean recordGyroscope, boolean recordBarometer, String configJson, int sampleRate) {
        this.recordGps = recordGps;
        this.recordAccelerometer = recordAccelerometer;
        this.recordGyroscope = recordGyroscope;
        this.recordBarometer = recordBarometer;
        this.configJson = configJson;
        this.sampleRate = sampleRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterEngineConfig)) {
            return false;
        }
        FilterEngineConfig other = (FilterEngineConfig) obj;
        // configJson is compared by content, so two configs holding identical JSON text in
        // different String objects are equal.
        return recordGps == other.recordGps && recordAccelerometer == other.recordAccelerometer && recordGyroscope == other.recordGyroscope
                && recordBarometer == other.recordBarometer && configJson.equals(other.configJson) && sampleRate == other.sampleRate;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31. For example, recordGps and
        // recordAccelerometer both false give 1237 * 31 + 1237 = 39584 after the second step.
        // Later steps may overflow and wrap, which only changes the hash value.
        int result = Boolean.hashCode(recordGps);
        result = result * 31 + Boolean.hashCode(recordAccelerometer);
        result = result * 31 + Boolean.hashCode(recordGyroscope);
        result = result * 31 + Boolean.hashCode(recordBarometer);
        result = result * 31 + configJson.hashCode();
        // A sampleRate of -1, the engine default, adds -1 in this last step.
        return result * 31 + sampleRate;
    }

    @Override
    public String toString() {
        return "FilterEngineConfig(recordGps=" + recordGps + ", recordAccelerometer=" + recordAccelerometer + ", recordGyroscope=" + recordGyroscope
                + ", recordBarometer=" + recordBarometer + ", configJson=" + configJson + ", sampleRate=" + sampleRate + ")";
    }
}
