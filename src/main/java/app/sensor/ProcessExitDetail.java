/*
 * Value object for one process exit record: a reason, a description and a timestamp. Equality,
 * hashing and the text form are all based on these three fields.
 */
package app.sensor;

import helpers.HashUtil;

import util.Checks;

public final class ProcessExitDetail {
    public final String reason;
    public final String description;
    public final long timestamp;

    /**
     * The timestamp comes first among the parameters but last in toString. Both strings are stored
     * as given, with no check.
     */
    public ProcessExitDetail(final long timestamp, final String reason, final String description) {
        this.reason = reason;
        this.description = description;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessExitDetail)) {
            return false;
        }
        final ProcessExitDetail processExitDetail = (ProcessExitDetail)o;
        // Checks.areEqual compares the two strings, and the timestamps must match exactly.
        return Checks.areEqual(this.reason, processExitDetail.reason) && Checks.areEqual(this.description, processExitDetail.description) && this.timestamp == processExitDetail.timestamp;
    }

    @Override
    public final int hashCode() {
        // The timestamp hash is added to the result of HashUtil.hashString, which is seeded with
        // the reason's hash times 31.
        return Long.hashCode(this.timestamp) + HashUtil.hashString(this.reason.hashCode() * 31, this.description);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ProcessExitDetail(reason=");
        sb.append(this.reason);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(')');
        return sb.toString();
    }
}
