package app.sensor;

/**
 * Configuration for audio state collection; the poll interval is fixed at ten seconds.
 */
public final class AudioStateConfiguration extends TupleConfiguration {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AudioStateConfiguration)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(10L);
    }

    @Override
    public String toString() {
        return "AudioStateConfiguration(pollIntervalSeconds=" + 10 + ")";
    }
}
