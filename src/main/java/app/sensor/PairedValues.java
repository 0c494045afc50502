package app.sensor;

/**
 * Holds two int values.
 */
public interface PairedValues {

    /**
     * TimestampedValues declares these getters too but does not extend this interface.
     */
    public int getFirstValue();

    public int getSecondValue();
}
