/*
 * Immutable value holding whether location is requested, with equality based on that single flag.
 */
package app.sensor;

public final class LocationRequest2 {
    public final boolean locationRequested;

    public LocationRequest2(boolean locationRequested) {
        this.locationRequested = locationRequested;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationRequest2)) {
            return false;
        }
        LocationRequest2 locationRequest2 = (LocationRequest2) other;
        return this.locationRequested == locationRequest2.locationRequested;
    }

    @Override
    public int hashCode() {
        // The hash is 1 when locationRequested is true and 0 when false, which agrees with equals.
        int i = this.locationRequested ? 1 : 0;
        if (i != 0) {
            return 1;
        }
        return i;
    }

    @Override
    public String toString() {
        // Prints the type name as LocationRequest, not LocationRequest2.
        return "LocationRequest(isLocationRequested=" + this.locationRequested + ')';
    }
}
