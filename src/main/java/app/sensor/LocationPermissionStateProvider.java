package app.sensor;

import android.location.LocationManager;

import com.dratetec.mobilesdk.sensorengine.internal.GpsState;

/**
 * The GPS state the engine records and reacts to: OFF while the GPS provider is switched off,
 * NO_PERMISSION without a location permission, FOREGROUND_ONLY when background location (API 29
 * and later) is not granted, ON otherwise.
 */
public final class LocationPermissionStateProvider implements GpsStateProvider {
    public final PermissionChecker2 permissionChecker;
    public final LocationManager locationManager;
    public final LocationServicesHolder locationServicesHolder;
    public final DeviceInfo deviceInfo;

    public LocationPermissionStateProvider(PermissionChecker2 permissionChecker, LocationManager locationManager, LocationServicesHolder locationServicesHolder, DeviceInfo deviceInfo) {
        this.permissionChecker = permissionChecker;
        this.locationManager = locationManager;
        this.locationServicesHolder = locationServicesHolder;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public GpsState getGpsState() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return GpsState.OFF;
        }
        if (!permissionChecker.isGranted("android.permission.ACCESS_FINE_LOCATION") && !permissionChecker.isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
            return GpsState.NO_PERMISSION;
        }
        if (deviceInfo.getSdkVersion() >= 29 && !permissionChecker.isGranted("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            return GpsState.FOREGROUND_ONLY;
        }
        return GpsState.ON;
    }
}
