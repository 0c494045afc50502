/*
 * Reports how much location access the app holds, using the API-level check from DeviceInfo and
 * the permission checks from PermissionChecker2. Below that level it answers NOT_APPLICABLE
 * without consulting any permission.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorSource;

public final class LocationPermissionProvider implements SourceProvider2 {
    public final DeviceInfo buildMaster;

    public final PermissionChecker2 permissionChecker;

    public LocationPermissionProvider(DeviceInfo buildMaster, PermissionChecker2 permissionChecker) {
        preconditions.Checks.requireParameter(buildMaster, "buildMaster");
        preconditions.Checks.requireParameter(permissionChecker, "permissionChecker");
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
    }

    @Override // app.sensor.SourceProvider2
    public final SensorSource getSensorSource() {
        SensorSource level;
        // isAtLeastS() is true from API 31, where the user may grant approximate location only.
        if (!this.buildMaster.isAtLeastS()) {
            return SensorSource.NOT_APPLICABLE;
        }
        PermissionChecker2 permissionChecker = this.permissionChecker;
        // Fine location is checked first, so holding both fine and coarse yields PRECISE. Coarse
        // alone yields APPROXIMATE, and neither yields NO_PERMISSION.
        if (permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION")) {
            level = SensorSource.PRECISE;
        } else {
            level = permissionChecker.isGranted("android.permission.ACCESS_COARSE_LOCATION") ? SensorSource.APPROXIMATE : SensorSource.NO_PERMISSION;
        }
        return level;
    }
}
