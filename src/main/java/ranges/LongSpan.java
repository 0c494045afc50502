package ranges;

import kotlin.ranges.LongRange;

/**
 * Stand-in name for kotlin.ranges.LongRange, read through its first and last bounds (inclusive).
 */
public final class LongSpan {
    public final long first;
    public final long last;

    public LongSpan(long first, long last) {
        LongRange range = new LongRange(first, last);
        this.first = range.getFirst();
        this.last = range.getLast();
    }
}
