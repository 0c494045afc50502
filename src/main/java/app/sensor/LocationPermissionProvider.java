package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionLevel;

public final class LocationPermissionProvider implements LocationPermissionSource {
    public final DeviceInfo buildMaster;

    public final PermissionChecker2 permissionChecker;

    public LocationPermissionProvider(DeviceInfo buildMaster, PermissionChecker2 permissionChecker) {
        preconditions.Checks.requireParameter(buildMaster, "buildMaster");
        preconditions.Checks.requireParameter(permissionChecker, "permissionChecker");
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
    }

    @Override // app.sensor.LocationPermissionSource
    public final LocationPermissionLevel getSensorSource() {
        LocationPermissionLevel level;
        // isTablet() is true from API 31, where the user may grant approximate location only.
        if (!this.buildMaster.isTablet()) {
            return LocationPermissionLevel.UNKNOWN;
        }
        PermissionChecker2 permissionChecker = this.permissionChecker;
        if (permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            level = LocationPermissionLevel.PRECISE;
        } else {
            level = permissionChecker.isGranted("android.permission.ACCESS_COARSE_LOCATION") ? LocationPermissionLevel.APPROXIMATE : LocationPermissionLevel.DENIED;
        }
        return level;
    }
}
