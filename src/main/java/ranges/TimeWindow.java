package ranges;

/**
 * A span of time in milliseconds, both ends included. EMPTY contains no instant.
 */
public final class TimeWindow {
    public static final TimeWindow EMPTY = new TimeWindow(1L, 0L);

    public final long start;
    public final long end;

    public TimeWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean contains(long timeMillis) {
        return start <= timeMillis && timeMillis <= end;
    }

    @Override
    public String toString() {
        return "TimeWindow(start=" + start + ", end=" + end + ")";
    }
}
