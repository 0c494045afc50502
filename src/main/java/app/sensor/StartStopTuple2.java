/*
 * Immutable value holding a drive id, a driving flag and a session trip count. Its field-by-field
 * equals and hashCode agree with each other and accept a null driveId.
 */
package app.sensor;

import checks.Checks;
import text.StringBuilders;

public final class StartStopTuple2 {

    public final String driveId;
    public final boolean isDriving;
    public final int sessionTripCount;

    public StartStopTuple2(String driveId, boolean isDriving, int sessionTripCount) {
        this.driveId = driveId;
        this.isDriving = isDriving;
        this.sessionTripCount = sessionTripCount;
    }

    @Override
    public final String toString() {
        // The text starts with StartStopTupleData( and StringBuilders.appendClosing adds the trip
        // count and the closing parenthesis.
        return StringBuilders.appendClosing(new StringBuilder("StartStopTupleData(driveId=").append(this.driveId)
                .append(", isDriving=").append(this.isDriving).append(", sessionTripCount="), this.sessionTripCount, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StartStopTuple2) {
                StartStopTuple2 other = (StartStopTuple2) obj;
                // driveId may be null, so it is compared through Checks.areEqual.
                if (Checks.areEqual(this.driveId, other.driveId) && this.isDriving == other.isDriving && this.sessionTripCount == other.sessionTripCount) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        if (this.driveId != null) {
            // A null driveId contributes 0: driveId null, isDriving true and count 2 give
            // (0*31+1)*31+2 = 33.
            result = driveId.hashCode();
        }
        result = result * 31 + (this.isDriving ? 1 : 0);
        result = result * 31 + sessionTripCount;
        return result;
    }
}
