/*
 * Immutable value that pairs an integer display state with a nullable user-present flag and
 * exposes both through the BatteryState interface; equality, hashing and the text form all cover
 * both fields.
 */
package app.sensor;

import app.runtime.KotlinChecks;

public final class AndroidDisplayState implements BatteryState {
    public final int displayState;
    public final Boolean userPresent;

    public AndroidDisplayState(int i, Boolean bool) {
        this.displayState = i;
        this.userPresent = bool;
    }

    /**
     * isCharging returns the userPresent flag unchanged, so a null flag is passed straight to the
     * caller.
     */
    @Override
    public final Boolean isCharging() {
        return this.userPresent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidDisplayState)) {
            return false;
        }
        AndroidDisplayState androidDisplayState = (AndroidDisplayState) obj;
        if (this.displayState != androidDisplayState.displayState) {
            return false;
        }
        return KotlinChecks.areEqual(this.userPresent, androidDisplayState.userPresent);
    }

    @Override
    public final int hashCode() {
        // The hash uses the usual 31 multiplier: displayState 2 with userPresent true gives 62 +
        // 1231 = 1293, and a null flag adds 0.
        int iHashCode = Integer.hashCode(this.displayState) * 31;
        Boolean bool = this.userPresent;
        return iHashCode + (bool == null ? 0 : bool.hashCode());
    }

    @Override
    public final int getStatus() {
        return this.displayState;
    }

    @Override
    public final String toString() {
        return "AndroidDisplayState(displayState=" + this.displayState + ", userPresent=" + this.userPresent + ")";
    }
}
