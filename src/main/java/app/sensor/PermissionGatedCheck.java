/*
 * Reports the Bluetooth connection check as enabled only when the BLUETOOTH_CONNECT permission is
 * granted as well.
 */
package app.sensor;

import checks.Checks;

public final class PermissionGatedCheck implements FeatureToggle {
    public final BluetoothConnectionChecker delegate;
    public final PermissionChecker2 permissionChecker;

    public PermissionGatedCheck(BluetoothConnectionChecker bluetoothConnectionChecker, PermissionChecker2 permissionChecker2) {
        Checks.checkParameter(bluetoothConnectionChecker, "delegate");
        Checks.checkParameter(permissionChecker2, "permissionChecker");
        this.delegate = bluetoothConnectionChecker;
        this.permissionChecker = permissionChecker2;
    }

    @Override // app.sensor.FeatureToggle
    public final boolean isEnabled() {
        // && short-circuits, so the delegate is asked only after the permission is found granted;
        // when it is not granted, the delegate's check is never run.
        return this.permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT") && this.delegate.isEnabled();
    }
}
