package app.sensor;

/**
 * TimestampResolver resolves a tuple's timestamp. It first checks if the timestamp is
 * reliable based on VALID_RANGE. If not, it tries to get the timestamp from filterEngineTimeProvider.
 * If that is not reliable, it falls back to the timeProvider.
 */
public final class TimestampResolver {

    /**
     * Inclusive bounds in epoch milliseconds. Timestamps outside them are treated as unreliable.
     */
    public static final ranges.LongSpan VALID_RANGE = new ranges.LongSpan(1483228800000L, 1893456000000L);

    public final ClockSource timeProvider;

    public final TimeSource filterEngineTimeProvider;

    public TimestampResolver(ClockSource timeProvider, TimeSource filterEngineTimeProvider) {
        checks.Checks.checkNotNullParameter(timeProvider, "timeProvider");
        checks.Checks.checkNotNullParameter(filterEngineTimeProvider, "filterEngineTimeProvider");

        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    /**
     * Checks if tuple timestamp is reliable.
     * If not, it tries to get the timestamp from filterEngineTimeProvider.
     * If that is not reliable, it falls back to the timeProvider.
     *
     * @param tupleTimestamp The timestamp of the tuple.
     * @return A valid timestamp to be used for the tuple.
     */
    public long resolve(long tupleTimestamp) {
        // A tuple timestamp inside the range is returned unchanged.
        final Long candidate1 = isReliable(tupleTimestamp) ? tupleTimestamp : null;

        if (candidate1 != null) {
            return candidate1;
        }

        // This value gets the same range check as the tuple timestamp.
        final long candidate2 = helpers.HashUtil.readTime(filterEngineTimeProvider);

        if (isReliable(candidate2)) {
            return candidate2;
        }

        // The last fallback is returned without any range check.
        return timeProvider.getCurrentMillis();
    }

    private boolean isReliable(long timestamp) {
        // Both ends are inclusive, so a timestamp exactly equal to first or last counts as
        // reliable.
        return VALID_RANGE.first <= timestamp && timestamp <= VALID_RANGE.last;
    }
}
