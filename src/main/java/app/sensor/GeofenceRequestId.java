/*
 * Exposes a Geofence's request id as the label; the id is read once at construction and must not
 * be null.
 */
package app.sensor;

import support.Checks;

public final class GeofenceRequestId implements LabeledValue {
    public final String requestId;

    public GeofenceRequestId(com.google.android.gms.location.Geofence src) {
        String temp = src.getRequestId();
        Checks.checkNotNullValue(temp, "src.requestId");
        this.requestId = temp;
    }

    @Override
    public String getLabel() {
        return this.requestId;
    }
}
