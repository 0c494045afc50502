/*
 * Immutable record of one geofence exit. It holds the exit reason, battery level, an optional exit
 * distance, the center and trigger locations, radius, timestamp, tracking state, type and id. Gson
 * writes each field under its SerializedName key, so renaming a Java field leaves the JSON
 * unchanged, while changing a key changes what readers of that JSON see. Equality and hashing
 * cover all ten fields, and name() labels every instance "geofence".
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;
import hashing.HashUtil;
import com.google.gson.annotations.SerializedName;
import text.StringUtils;

public final class GeofenceExitTuple implements Tuple, NamedValue {
    @SerializedName("exit_reason")
    private final String exitReason;
    @SerializedName("battery_level")
    private final float batteryLevel;
    /**
     * A boxed Float, so unlike batteryLevel and radius it can be null. Both equals and hashCode
     * accept null here.
     */
    @SerializedName("exit_distance")
    private final Float exitDistance;
    @SerializedName("center")
    private final GeofenceLocation2 center;
    @SerializedName("trigger")
    private final GeofenceLocation2 trigger;
    @SerializedName("radius")
    private final float radius;
    /**
     * Serialized under the short key "ts", not under the field name.
     */
    @SerializedName("ts")
    private final long timestamp;
    @SerializedName("tracking_state")
    private final String trackingState;
    @SerializedName("type")
    private final String type;
    @SerializedName("id")
    private final String geofenceId;

    public GeofenceExitTuple(
            String exitReason,
            float batteryLevel,
            Float exitDistance,
            GeofenceLocation2 center,
            GeofenceLocation2 trigger,
            float radius,
            long timestamp,
            String trackingState,
            String type,
            String geofenceId
    ) {
        // Only the four strings are checked; exitDistance, center and trigger may be null.
        // hashCode relies on this split: it calls hashCode directly on exitReason and geofenceId
        // but guards the three nullable fields.
        Checks.requireParameter(exitReason, "exitReason");
        Checks.requireParameter(trackingState, "trackingState");
        Checks.requireParameter(type, "type");
        Checks.requireParameter(geofenceId, "geofenceId");
        this.exitReason = exitReason;
        this.batteryLevel = batteryLevel;
        this.exitDistance = exitDistance;
        this.center = center;
        this.trigger = trigger;
        this.radius = radius;
        this.timestamp = timestamp;
        this.trackingState = trackingState;
        this.type = type;
        this.geofenceId = geofenceId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GeofenceExitTuple)) return false;

        GeofenceExitTuple other = (GeofenceExitTuple) obj;

        if (!Checks.areEqual(this.exitReason, other.exitReason)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.batteryLevel, other.batteryLevel) != 0) return false;
        if (!Checks.areEqual(this.exitDistance, other.exitDistance)) return false;
        if (!Checks.areEqual(this.center, other.center)) return false;
        if (!Checks.areEqual(this.trigger, other.trigger)) return false;
        if (Float.compare(this.radius, other.radius) != 0) return false;
        if (this.timestamp != other.timestamp) return false;
        if (!Checks.areEqual(this.trackingState, other.trackingState)) return false;
        if (!Checks.areEqual(this.type, other.type)) return false;
        if (!Checks.areEqual(this.geofenceId, other.geofenceId)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them. A null exitDistance,
        // center or trigger adds 0 at its step before the next multiply by 31.
        int r = exitReason.hashCode() * 31;
        r = HashUtil.mixFloat(r, batteryLevel);
        r = r + (exitDistance != null ? exitDistance.hashCode() : 0);
        r = r * 31;
        r += (center != null ? center.hashCode() : 0);
        r = r * 31;
        r += (trigger != null ? trigger.hashCode() : 0);
        r = r * 31;
        r = HashUtil.mixFloat(r, radius);
        r = HashUtil.mixLong(timestamp, r);
        r = HashUtil.mixHash(r, trackingState);
        r = HashUtil.mixHash(r, type);
        r += geofenceId.hashCode();
        return r;
    }

    @Override
    public final String name() {
        // The same constant for every instance, whatever the type field holds.
        return "geofence";
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("GeofenceBTuple(exitReason=").append(exitReason)
                .append(", batteryLevel=").append(batteryLevel)
                .append(", exitDistance=").append(exitDistance)
                .append(", center=").append(center)
                .append(", trigger=").append(trigger)
                .append(", radius=").append(radius)
                .append(", timestamp=").append(timestamp)
                .append(", trackingState=").append(trackingState)
                .append(", type=").append(type)
                .append(", geofenceId="), geofenceId, ')');
    }
}
