/*
 * Reports the device connection type, but only when the phone-state permission is granted.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConnectionType;

import common.Checks;

public final class ConnectivityTypeProvider implements ConnectionTypeProvider {
    public final ConnectivityProvider connectivityUtil;
    public final PermissionChecker2 permissionChecker;

    public ConnectivityTypeProvider(ConnectivityProvider connectivityUtil, PermissionChecker2 permissionChecker) {
        Checks.checkNotNullParameter(connectivityUtil, "connectivityUtil");
        Checks.checkNotNullParameter(permissionChecker, "permissionChecker");
        this.connectivityUtil = connectivityUtil;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public ConnectionType getConnectionType() {
        // Without READ_PHONE_STATE, the connectivity provider is not consulted at all and UNKNOWN
        // is returned.
        return this.permissionChecker.isGranted("android.permission.READ_PHONE_STATE") ? this.connectivityUtil.getConnectionType() : ConnectionType.UNKNOWN;
    }
}
