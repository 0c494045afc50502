/*
 * A mutable single slot for the latest SensorReading2. It reads null until setItem is first
 * called, and setItem rejects null.
 */
package app.sensor;

import checks.Checks;

public final class LocationHolder implements ValueHolder {

    public SensorReading2 location;

    @Override
    public final SensorReading2 getItem() {
        return this.location;
    }

    @Override
    public final void setItem(SensorReading2 geoPoint) {
        Checks.checkNotNullParameter(geoPoint, "location");
        this.location = geoPoint;
    }
}
