package app.sensor;

import checks.Checks;

public final class LocationHolder implements ValueHolder {

    /**
     * Null until setItem is first called. setItem rejects null.
     */
    public GeoPoint location;

    @Override
    public final GeoPoint getItem() {
        return this.location;
    }

    @Override
    public final void setItem(GeoPoint geoPoint) {
        Checks.checkNotNullParameter(geoPoint, "location");
        this.location = geoPoint;
    }
}
