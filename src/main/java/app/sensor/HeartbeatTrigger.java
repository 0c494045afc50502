/*
 * Immutable wrapper around a HeartbeatReason whose equality and hash depend only on that reason.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason;

/**
 * Heartbeat trigger event.
 */
public final class HeartbeatTrigger {
    public final HeartbeatReason reason;

    public HeartbeatTrigger(HeartbeatReason reason) {
        checks.Checks.requireParameter(reason, "reason");
        this.reason = reason;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeartbeatTrigger)) return false;
        HeartbeatTrigger o = (HeartbeatTrigger) other;

        // Reasons are compared by reference with !=, not by equals, so two triggers match only
        // when they hold the same reason object.
        if (this.reason != o.reason) return false;

        if (!checks.Checks.areEqual(null, null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the reason's hash times 31, e.g. a reason hash of 2 gives 62.
        int result = this.reason.hashCode();
        int h = result * 31;
        return h;
    }

    @Override
    public String toString() {
        return "HeartbeatTrigger(reason=" + this.reason + ", pushData=" + null + ")";
    }
}
