/*
 * Immutable record of one infraction reading, serialized by Gson under short JSON keys and
 * reported under the name "infraction". It carries a timestamp, a time zone, a type string, an int
 * value and a tracking-state string. equals, hashCode and toString all cover the same five fields.
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;
import hashing.IntHashUtil;
import helpers.HashUtil;
import com.google.gson.annotations.SerializedName;
import text.StringUtils;

public final class InfractionTuple extends BaseData implements Tuple, NamedValue {

    /**
     * The SerializedName strings are the JSON keys. Renaming a field leaves the output unchanged,
     * while editing an annotation changes the wire format.
     */
    @SerializedName("ts")
    private final long filterEngineTimestamp;
    @SerializedName("time_zone")
    private final int timeZone;
    @SerializedName("type")
    private final String type;
    @SerializedName("value")
    private final int value;
    @SerializedName("tracking_state")
    private final String trackingState;

    /**
     * Only the two strings are null-checked; the numeric fields are primitives and accept any
     * value.
     */
    public InfractionTuple(long filterEngineTimestamp, int timeZone, String type, int value, String trackingState) {
        Checks.checkNotNullParameter(type, "type");
        Checks.checkNotNullParameter(trackingState, "trackingState");
        this.filterEngineTimestamp = filterEngineTimestamp;
        this.timeZone = timeZone;
        this.type = type;
        this.value = value;
        this.trackingState = trackingState;
    }

    @Override
    public final String name() {
        return "infraction";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfractionTuple)) {
            return false;
        }
        InfractionTuple other = (InfractionTuple) obj;
        // Fields compare in declaration order, strings through areEqual and primitives with !=.
        // Two tuples match only when all five fields agree.
        if (this.filterEngineTimestamp != other.filterEngineTimestamp) {
            return false;
        }
        if (this.timeZone != other.timeZone) {
            return false;
        }
        if (!Checks.areEqual(this.type, other.type)) {
            return false;
        }
        if (this.value != other.value) {
            return false;
        }
        if (!Checks.areEqual(this.trackingState, other.trackingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with the timestamp hash times 31, folds in time zone, type and value
        // through the helpers, then adds the tracking-state hash. A field added to equals must be
        // added here too.
        return this.trackingState.hashCode() + IntHashUtil.addIntHash(this.value, HashUtil.addStringHash(IntHashUtil.addIntHash(this.timeZone, Long.hashCode(this.filterEngineTimestamp) * 31), this.type));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InfractionBTuple(filterEngineTimestamp=");
        sb.append(this.filterEngineTimestamp);
        sb.append(", timeZone=");
        sb.append(this.timeZone);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", trackingState=");
        return StringUtils.appendAndFinish(sb, this.trackingState, ')');
    }
}
