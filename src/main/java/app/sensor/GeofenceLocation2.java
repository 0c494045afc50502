/*
 * Gson-serializable geofence location: latitude, longitude, horizontal accuracy, speed and a
 * source string, written under the snake_case keys in the @SerializedName annotations. Fields are
 * fixed at construction, and only source is null-checked. equals and hashCode cover all five
 * fields, so two locations from different sources never compare equal.
 */
package app.sensor;

import checks.Checks;
import hashing.HashUtil;
import com.google.gson.annotations.SerializedName;

public final class GeofenceLocation2 {

    @SerializedName("horizontal_accuracy")
    private final float horizontalAccuracy;
    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;
    @SerializedName("source")
    private final String source;
    @SerializedName("speed")
    private final float speed;


    /**
     * Argument order (latitude, longitude, accuracy, speed, source) differs from field order.
     * Swapping the two doubles or the two floats still compiles but stores wrong values.
     */
    public GeofenceLocation2(
            double latitude,
            double longitude,
            float horizontalAccuracy,
            float speed,
            String source) {

        Checks.checkParameter(source, "source");

        this.horizontalAccuracy = horizontalAccuracy;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
        this.speed = speed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeofenceLocation2)) {
            return false;
        }
        GeofenceLocation2 other = (GeofenceLocation2) obj;
        if (Float.compare(this.horizontalAccuracy, other.horizontalAccuracy) != 0) {
            return false;
        }
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        if (!Checks.areEqual(this.source, other.source)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode in hashCode.
        if (Float.compare(this.speed, other.speed) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from horizontalAccuracy's hash times 31. The Checks and HashUtil helpers then
        // fold in latitude, longitude and source, and speed's hash is added last with no further
        // multiply.
        int result = Float.hashCode(this.horizontalAccuracy) * 31;
        int withLatitude = Checks.mixHash(this.latitude, result);
        int withSource = HashUtil.hashWith(Checks.mixHash(this.longitude, withLatitude), this.source);
        return Float.hashCode(this.speed) + withSource;
    }

    @Override
    public String toString() {
        return "GeofenceBTupleLocation(horizontalAccuracy=" + this.horizontalAccuracy + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", source=" + this.source + ", speed=" + this.speed + ")";
    }


}
