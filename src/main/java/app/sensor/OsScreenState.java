/*
 * Immutable value that pairs the lock and screen-on flags, with equality, hashing and text
 * formatting based on both.
 */
package app.sensor;

import text.StringBuilders;

public final class OsScreenState {
    public final boolean isLocked;
    public final boolean isScreenOn;

    public OsScreenState(boolean isLocked, boolean isScreenOn) {
        this.isLocked = isLocked;
        this.isScreenOn = isScreenOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsScreenState)) {
            return false;
        }
        OsScreenState osScreenState = (OsScreenState) obj;
        // Equal only when both flags match.
        return this.isLocked == osScreenState.isLocked && this.isScreenOn == osScreenState.isScreenOn;
    }

    @Override
    public final int hashCode() {
        // Each flag maps to 0 or 1, so the four combinations hash to 0, 1, 31 and 32; locked with
        // the screen on gives 1*31+1 = 32.
        return (((this.isLocked ? 1 : 0) * 31) + (this.isScreenOn ? 1 : 0));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OsScreenState(isLocked=");
        sb.append(this.isLocked);
        sb.append(", isScreenOn=");
        return StringBuilders.appendAndClose(sb, this.isScreenOn, ')');
    }
}
