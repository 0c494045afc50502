/*
 * Builds a fresh HeartbeatData snapshot of device state on each create call, for a given heartbeat
 * reason and optional tag. It polls the injected checkers and providers for notification,
 * permission, GPS, battery and location-service state, and turns each yes/no answer into 1 or 0.
 * It reads the clock once for both the timestamp and the hour offset. The class keeps nothing
 * between calls, so each heartbeat reflects the state at the moment create runs.
 */
package app.sensor;

import android.location.LocationManager;
import android.os.Build;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason;
import com.dratetec.mobilesdk.sensorengine.internal.GpsState;

import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class HeartbeatDataCollector implements HeartbeatDataFactory {

    public final ClockSource timeProvider;
    public final PermissionChecker2 permissionChecker;
    public final LocationManager locationManager;
    public final GpsStateProvider gpsStateProvider;
    public final DeviceInfo buildMaster;
    public final EnabledCheck notificationChecker;
    public final HeartbeatFeaturesProvider heartbeatOnPhoneFeaturesProvider;
    public final HeartbeatInfoProvider heartbeatAdditionalInfoProvider;
    public final KeyValueSource versionInfo;
    public final BatteryInfo batteryInfo;
    public final ReadinessCheck wifiInfo;

    /**
     * All eleven collaborators are checked with Checks.checkParameter by name and stored
     * unchanged; the class holds no other state.
     */
    public HeartbeatDataCollector(
            ClockSource timeProvider,
            PermissionChecker2 permissionChecker,
            LocationManager locationManager,
            GpsStateProvider gpsStateProvider,
            DeviceInfo buildMaster,
            EnabledCheck notificationChecker,
            HeartbeatFeaturesProvider heartbeatOnPhoneFeaturesProvider,
            HeartbeatInfoProvider heartbeatAdditionalInfoProvider,
            KeyValueSource versionInfo,
            BatteryInfo batteryInfo,
            ReadinessCheck wifiInfo) {
        Checks.checkParameter(timeProvider, "timeProvider");
        Checks.checkParameter(permissionChecker, "permissionChecker");
        Checks.checkParameter(locationManager, "locationManager");
        Checks.checkParameter(gpsStateProvider, "gpsStateProvider");
        Checks.checkParameter(buildMaster, "buildMaster");
        Checks.checkParameter(notificationChecker, "notificationChecker");
        Checks.checkParameter(heartbeatOnPhoneFeaturesProvider, "heartbeatOnPhoneFeaturesProvider");
        Checks.checkParameter(heartbeatAdditionalInfoProvider, "heartbeatAdditionalInfoProvider");
        Checks.checkParameter(versionInfo, "versionInfo");
        Checks.checkParameter(batteryInfo, "batteryInfo");
        Checks.checkParameter(wifiInfo, "wifiInfo");
        this.timeProvider = timeProvider;
        this.permissionChecker = permissionChecker;
        this.locationManager = locationManager;
        this.gpsStateProvider = gpsStateProvider;
        this.buildMaster = buildMaster;
        this.notificationChecker = notificationChecker;
        this.heartbeatOnPhoneFeaturesProvider = heartbeatOnPhoneFeaturesProvider;
        this.heartbeatAdditionalInfoProvider = heartbeatAdditionalInfoProvider;
        this.versionInfo = versionInfo;
        this.batteryInfo = batteryInfo;
        this.wifiInfo = wifiInfo;
    }

    @Override
    public final HeartbeatData create(HeartbeatReason heartbeatReason, ProcessingOptions source, String tag) {
        Checks.checkParameter(heartbeatReason, "heartbeatReason");
        int notificationEnabled = this.notificationChecker.isEnabled() ? 1 : 0;
        // Location services count as on only when wifiInfo reports ready and the network provider
        // is enabled; when isReady is false, LocationManager is not queried at all.
        int locationServicesEnabled = this.wifiInfo.isReady() && this.locationManager.isProviderEnabled("network") ? 1 : 0;
        ClockSource clock = this.timeProvider;
        // The clock is read once, so the seconds timestamp and the hour offset below describe the
        // same instant.
        long currentTimeMillis = clock.getCurrentMillis();
        var versionKey = this.versionInfo.getKey();
        // Level and charging come from two separate BatteryInfo calls, so each may reflect a
        // different reading.
        var batteryLevel = this.batteryInfo.getBatteryLevel();
        int charging = this.batteryInfo.isCharging() ? 1 : 0;
        int granted;
        // The activity recognition permission that is checked depends on isAtLeastQ: the android
        // permission when it is true, the gms permission otherwise.
        if (this.buildMaster.isAtLeastQ()) {
            granted = this.permissionChecker.isGranted("android.permission.ACTIVITY_RECOGNITION") ? 1 : 0;
        } else {
            granted = this.permissionChecker.isGranted("com.google.android.gms.permission.ACTIVITY_RECOGNITION") ? 1 : 0;
        }

        int bluetoothGranted;
        // The Bluetooth permission is checked only when isAtLeastS is true. Otherwise -1 marks it as
        // not checked.
        if (this.buildMaster.isAtLeastS()) {
            bluetoothGranted = this.permissionChecker.isGranted("android.permission.BLUETOOTH_CONNECT") ? 1 : 0;
        } else {
            bluetoothGranted = -1;
        }

        // The GPS state is reported by its position in the enum
        GpsState gpsState = this.gpsStateProvider.getGpsState();
        int gpsStatus;
        // Ordinals 0 to 3 map to the same number; a GpsState with a fifth or later constant would
        // reach the default branch and throw NoWhenBranchMatchedException.
        switch (gpsState.ordinal()) {
            case 0:
                gpsStatus = 0;
                break;
            case 1:
                gpsStatus = 1;
                break;
            case 2:
                gpsStatus = 2;
                break;
            case 3:
                gpsStatus = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // These two permissions are checked on every Android level, with no version gate.
        int phoneStatePermission = this.permissionChecker.isGranted("android.permission.READ_PHONE_STATE") ? 1 : 0;
        int smsPermission = this.permissionChecker.isGranted("android.permission.READ_SMS") ? 1 : 0;
        String reasonName = heartbeatReason.name();
        // The conversion truncates: 125999 ms becomes 125 seconds.
        long timestampSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis);
        int offsetHours = clock.getOffsetHours(currentTimeMillis);
        // A missing tag is sent as the literal UNKNOWN rather than null.
        if (tag == null) {
            tag = "UNKNOWN";
        }

        HeartbeatData.HeartbeatAdditionalInfo additionalInfo = this.heartbeatAdditionalInfoProvider.getAdditionalInfo();
        String releaseVersion = this.buildMaster.getReleaseVersion();
        HeartbeatData.HeartbeatOnPhoneFeatures onPhoneFeatures = this.heartbeatOnPhoneFeaturesProvider.getFeatures();
        // Build.MODEL is read straight from the platform, not through the injected buildMaster.
        String model = Build.MODEL;
        // Arguments are positional and must follow the HeartbeatData constructor order exactly;
        // the fixed values here (-1, 0, 0L, null, a version string given twice and the literal
        // ANDROID) are set by this method, not by any provider.
        return new HeartbeatData(versionKey, -1, batteryLevel, reasonName, charging, -1, 0,
                granted, bluetoothGranted, gpsStatus, notificationEnabled, phoneStatePermission, smsPermission,
                locationServicesEnabled, -1, "5.8.2", timestampSeconds, offsetHours, tag, "5.8.2",
                onPhoneFeatures, null, null, null, releaseVersion, model,
                "ANDROID", additionalInfo, 0L);
    }

}
