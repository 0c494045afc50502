/*
 * Value object for one drive, identified by drive id and start timestamp. Equality, hash and text
 * form use exactly those two fields.
 */
package app.sensor;

public final class SessionDriving extends SensorEventBase {
    public final String driveId;
    public final long startTimestamp;

    public SessionDriving(String driveId, long startTimestamp) {
        common.Checks.checkNotNullParameter(driveId, "driveId");
        this.driveId = driveId;
        this.startTimestamp = startTimestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SessionDriving)) return false;

        SessionDriving d = (SessionDriving) o;
        return common.Checks.areEqual(driveId, d.driveId)
                && startTimestamp == d.startTimestamp;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * driveId.hashCode() + Long.hashCode(startTimestamp). The constructor
        // rejects a null driveId, so this cannot throw.
        int result = driveId.hashCode();
        result *= 31;
        result += Long.hashCode(startTimestamp);
        return result;
    }

    @Override
    public final String toString() {
        final char closing = ')';
        StringBuilder sb = new StringBuilder("Driving(driveId=")
                .append(driveId).append(", startTimestamp=");
        // Yields, for example, Driving(driveId=abc, startTimestamp=5).
        String result = sb.append(startTimestamp).append(closing).toString();
        return result;
    }
}
