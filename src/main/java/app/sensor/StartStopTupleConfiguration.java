package app.sensor;

public final class StartStopTupleConfiguration extends TupleConfiguration {

    // All instances share the fixed interval of 30000, so they are all equal
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StartStopTupleConfiguration)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(30000L);
    }

    @Override
    public String toString() {
        return "StartStopTupleConfiguration(startTickWritingInterval=30000)";
    }
}
