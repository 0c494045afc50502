package app.sensor;

import checks.Checks;

/**
 * The audio route that location records carry (LocationDataFactory): a wired headset wins, then a
 * connected Bluetooth headset or A2DP device; from Android 12 on, without BLUETOOTH_CONNECT the
 * Bluetooth route can't be read and the route is UNKNOWN; otherwise the device's own (DEFAULT).
 */
public final class AudioRouteResolver implements AudioRouteType {
    public final FeatureToggle bluetoothConnection;
    public final StateCheck headphoneJack;
    public final DeviceInfo buildMaster;
    public final PermissionChecker2 permissionChecker;

    public AudioRouteResolver(FeatureToggle bluetoothConnection, StateCheck headphoneJack, DeviceInfo buildMaster, PermissionChecker2 permissionChecker) {
        Checks.checkParameter(bluetoothConnection, "bluetoothConnection");
        Checks.checkParameter(headphoneJack, "headphoneJack");
        Checks.checkParameter(buildMaster, "buildMaster");
        Checks.checkParameter(permissionChecker, "permissionChecker");
        this.bluetoothConnection = bluetoothConnection;
        this.headphoneJack = headphoneJack;
        this.buildMaster = buildMaster;
        this.permissionChecker = permissionChecker;
    }

    @Override
    public String getRouteName() {
        if (headphoneJack.isActive()) {
            return ROUTE_JACK;
        }
        if (buildMaster.getSdkVersion() >= 31 && !permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT")) {
            return ROUTE_UNKNOWN;
        }
        return bluetoothConnection.isEnabled() ? ROUTE_BT_ACL : ROUTE_DEFAULT;
    }
}
