package app.sensor;

/**
 * Two int values together with a timestamp.
 */
public interface TimestampedValues {

    public int getFirstValue();

    public int getSecondValue();

    /**
     * Declares the same two getters as PairedValues without extending it.
     */
    public long getTimestamp();
}
