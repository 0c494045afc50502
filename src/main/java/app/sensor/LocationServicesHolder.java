/*
 * Bundles a LocationManager, an EnabledCheck2 and a DeviceInfo as public final fields, each passed
 * through the precondition checks at construction. The class adds no behaviour of its own.
 */
package app.sensor;

import android.location.LocationManager;

public final class LocationServicesHolder {
    public final DeviceInfo buildMaster;

    public final EnabledCheck2 settingsUtil;

    public final LocationManager locationManager;

    public LocationServicesHolder(LocationManager locationManager, EnabledCheck2 settingsUtil, DeviceInfo buildMaster) {
        preconditions.Checks.requireParameter(locationManager, "locationManager");
        preconditions.Checks.requireParameter(settingsUtil, "settingsUtil");
        preconditions.Checks.requireParameter(buildMaster, "buildMaster");
        this.locationManager = locationManager;
        this.settingsUtil = settingsUtil;
        this.buildMaster = buildMaster;
    }
}
