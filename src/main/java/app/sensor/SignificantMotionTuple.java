/*
 * Immutable record of a significant-motion report holding a tracking state, a reported time and a
 * timestamp. Gson serializes it under the keys reported_time, tracking_state and ts, and
 * NamedValue names it "sigmo". equals and hashCode use all three fields, so tuples with the same
 * values match as map keys or set members.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import helpers.HashUtil;
import com.google.gson.annotations.SerializedName;
import util.Checks;

public final class SignificantMotionTuple implements Tuple, NamedValue {
    @SerializedName("reported_time")
    private final long reportedTime;

    @SerializedName("tracking_state")
    private final String trackingState;

    @SerializedName("ts")
    private final long timestamp;

    public SignificantMotionTuple(String trackingState, long reportedTime, long timestamp) {
        Checks.checkNotNullParameter(trackingState, "trackingState");
        this.reportedTime = reportedTime;
        this.trackingState = trackingState;
        this.timestamp = timestamp;
    }

    @Override
    public String name() {
        return "sigmo";
    }

    public String toString() {
        return "SignificantMotionBTuple(reportedTime=" + this.reportedTime + ", trackingState=" + this.trackingState + ", timestamp=" + this.timestamp + ')';
    }

    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a reportedTime of 5 hashes to
        // 5 and gives 155 after multiplying by 31. That is mixed with trackingState through
        // HashUtil.hashWith, and timestamp's hash is added on top.
        return Long.hashCode(this.timestamp) + HashUtil.hashWith(Long.hashCode(this.reportedTime) * 31, this.trackingState);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignificantMotionTuple)) {
            return false;
        }
        SignificantMotionTuple significantMotionTuple = (SignificantMotionTuple) obj;
        // trackingState is compared with Checks.areEqual, while the two long fields are compared
        // by value.
        return this.reportedTime == significantMotionTuple.reportedTime && Checks.areEqual(this.trackingState, significantMotionTuple.trackingState) && this.timestamp == significantMotionTuple.timestamp;
    }
}
