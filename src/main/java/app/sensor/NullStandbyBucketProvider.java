package app.sensor;

/**
 * A no-op implementation of the ValueProvider interface.
 *
 * Always returns -1.
 */
public final class NullStandbyBucketProvider implements ValueProvider {

    /**
     * Returns a constant value of -1.
     */
    @Override
    public int getValue() {
        // Android standby bucket constants are positive, so -1 cannot be taken for a real bucket.
        return -1;
    }
}
