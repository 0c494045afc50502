/*
 * Immutable value holding a typed event, a JSON object of values and a timestamp. Gson serializes
 * these under the keys type, values and ts. Equality, hashing and the text form all cover those
 * three fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple;

public final class EventTuple implements Tuple, NamedValue, MarkerInterface {

    @com.google.gson.annotations.SerializedName("type")
    private final String type;
    @com.google.gson.annotations.SerializedName("values")
    private final com.google.gson.JsonObject values;
    @com.google.gson.annotations.SerializedName("ts")
    private final long timestamp;

    /**
     * type and values must be non-null; the timestamp is stored as given, with no range check.
     */
    public EventTuple(String type, com.google.gson.JsonObject values, long timestamp) {
        checks.Checks.checkNotNullParameter(type, "type");
        checks.Checks.checkNotNullParameter(values, "values");

        this.type = type;
        this.values = values;
        this.timestamp = timestamp;
    }

    @Override
    public String name() {
        // The name is fixed and does not depend on the type field.
        return "event";
    }

    @Override
    public boolean equals(Object item) {
        if (this == item) {
            return true;
        } else if (!(item instanceof EventTuple)) {
            return false;
        } else {
            EventTuple other = (EventTuple)item;
            if (!checks.Checks.areEqual(this.type, other.type)) {
                return false;
            } else if (!checks.Checks.areEqual(this.values, other.values)) {
                return false;
            } else {
                return this.timestamp == other.timestamp;
            }
        }
    }

    @Override
    public int hashCode() {
        // The fields are combined in order with multiplier 31: ((h(type)*31 + h(values))*31) +
        // Long.hashCode(ts). Int overflow wraps silently.
        int result = this.type.hashCode();
        result = (result * 31 + this.values.hashCode()) * 31;
        return result + Long.hashCode(this.timestamp);
    }

    @Override
    public String toString() {
        return "EventBTuple(type=" + this.type + ", values=" + this.values + ", timestamp=" + this.timestamp + ')';
    }
}
