/*
 * Immutable setting that pairs a rate with a writingTuples flag. equals, hashCode and toString all
 * work on the values of both fields.
 */
package app.sensor;

import text.StringBuilders;

public final class FilterEngineConfiguration extends SensorSourceBase {
    public final int rate;
    public final boolean writingTuples;

    public FilterEngineConfiguration(int rate, boolean writingTuples) {
        this.rate = rate;
        this.writingTuples = writingTuples;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal only if both are FilterEngineConfiguration and both fields
            // match; the same reference is equal at once.
            return (obj instanceof FilterEngineConfiguration) && this.rate == ((FilterEngineConfiguration) obj).rate && this.writingTuples == ((FilterEngineConfiguration) obj).writingTuples;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the rate hash, plus 1 when writingTuples is true. For example, rate
        // 1 with true gives 31 + 1 = 32, and rate 0 with true gives 1.
        return (this.writingTuples ? 1 : 0) + (Integer.hashCode(this.rate) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FilterEngineConfiguration(rate=");
        sb.append(this.rate);
        sb.append(", writingTuples=");
        return StringBuilders.finishWithBoolean(sb, this.writingTuples, ')');
    }
}
