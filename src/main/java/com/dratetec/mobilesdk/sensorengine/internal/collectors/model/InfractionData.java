/*
 * Records one infraction as a type string and an int value, with its time and time zone, for Gson
 * output and for the encoding and tuple interfaces listed on the class line. Unlike HeartbeatData,
 * it is partly mutable: encode rewrites timestamp, and trackingState and id start as "UNKNOWN" and
 * 0 until their setters run. Gson skips the transient filterEngineTimestamp and id, yet both still
 * take part in equals, hashCode and toString.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import app.sensor.InfractionTuple;
import app.sensor.TupleSource;
import app.sensor.ValueCurve;

import hashing.HashUtil;

import numbers.IntHashUtil;

import checks.Checks;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

import com.google.gson.annotations.SerializedName;

public final class InfractionData extends SignificantData implements PersistsState, Persisted, FixedFloatEncodable, TupleSource {

    /**
     * The constructor does not limit value to these two constants, so any int is stored.
     */
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;
    public static final Companion Companion = new Companion();
    private final transient long filterEngineTimestamp;
    @SerializedName("time_unix_epoch")
    private long timestamp;
    @SerializedName("time_zone")
    private final int timeZone;
    @SerializedName("type")
    private final String type;
    @SerializedName("value")
    private final int value;
    @SerializedName("tracking_state")
    private String trackingState;
    private transient long id;

    // Bit 0 of defaults set means filterEngineTimestamp falls back to 0.
    public InfractionData(String type, long filterEngineTimestamp, int timeZone, int value, int defaults, long timestamp) {
        // For example, defaults of 1 or 3 zero the passed filterEngineTimestamp, while 0 or 2 keep
        // it; the other bits are ignored here.
        filterEngineTimestamp = (defaults & 1) != 0 ? 0L : filterEngineTimestamp;

        this.filterEngineTimestamp = filterEngineTimestamp;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
        this.type = type;
        this.value = value;
        this.trackingState = "UNKNOWN";
        this.id = 0L;
    }

    @Override
    public final void encode(ValueCurve encoder) {
        Checks.requireNonNullParam(encoder, "encoder");
        // Overwrites timestamp with the interpolated result cast to long, which drops any
        // fraction. Each call starts from the current timestamp, so a second call re-encodes a
        // value that is already encoded, and filterEngineTimestamp is left untouched.
        this.timestamp = (long) encoder.interpolate(encoder.valueAt(this.timestamp), 11);
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public final Tuple readTuple() {
        // The tuple carries filterEngineTimestamp rather than the possibly encoded timestamp, and
        // it leaves out id.
        return new InfractionTuple(this.filterEngineTimestamp, this.timeZone, this.type, this.value, this.trackingState);
    }

    @Override
    public final String getTrackingState() {
        return trackingState;
    }

    @Override
    public final void setTrackingState(String trackingState) {
        // Null is rejected, so trackingState is never null, either after construction or after
        // this setter runs.
        Checks.requireNonNullParam(trackingState, "<set-?>");
        this.trackingState = trackingState;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfractionData)) {
            return false;
        }
        InfractionData data = (InfractionData) obj;
        // Includes the mutable timestamp, trackingState and id, so equality can change after
        // encode, setTrackingState or setId.
        return this.filterEngineTimestamp == data.filterEngineTimestamp && this.timestamp == data.timestamp && this.timeZone == data.timeZone && Checks.areEqual(this.type, data.type) && this.value == data.value && Checks.areEqual(this.trackingState, data.trackingState) && this.id == data.id;
    }

    public final int getTimeZone() {
        return this.timeZone;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.filterEngineTimestamp) * 31;
        result = HashUtil.addLong(this.timestamp, result);
        result = HashUtil.addString(IntHashUtil.addInt(this.timeZone, result), this.type);
        result = HashUtil.addString(IntHashUtil.addInt(this.value, result), this.trackingState);
        // The hash follows the same mutable fields, so an instance must not be changed while it is
        // a key in a hash-based collection, or it will no longer be found under its old hash.
        return Long.hashCode(this.id) + result;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("InfractionData(filterEngineTimestamp=").append(this.filterEngineTimestamp)
                .append(", timestamp=").append(this.timestamp).append(", timeZone=").append(this.timeZone).append(", type=")
                .append(this.type).append(", value=").append(this.value).append(", trackingState=").append(this.trackingState)
                .append(", id=")).append(this.id).append(')').toString();
    }

    public final String getType() {
        return this.type;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {}
}
