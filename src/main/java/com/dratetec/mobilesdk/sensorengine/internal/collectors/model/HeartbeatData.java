/*
 * Holds one heartbeat snapshot of app, device, permission, power, push and tracking state, keyed
 * for Gson by the @SerializedName names, plus two nested value types for on-phone feature flags
 * and extra diagnostics. Every field is final, so an instance is fully set by its constructor and
 * afterwards only read through getters. The constructor rejects null for ten reference arguments,
 * which leaves the three push identifiers free to be null, and the nested classes make their own
 * checks. equals, hashCode and toString each cover every field, including the transient id that
 * Gson leaves out of the JSON, and they call into the nested types' own versions.
 */
package com.dratetec.mobilesdk.sensorengine.internal.collectors.model;

import hashing.HashUtil;

import numbers.IntHashUtil;

import checks.Checks;

import text.StringUtils;


import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Its equals and hashCode do not call the BaseData versions, so only the fields declared below
 * decide equality.
 */
public final class HeartbeatData extends BaseData {

    @SerializedName("app_version")
    private final String appVersion;
    /**
     * The JSON key is the short "bar" and not the field name, so renaming backgroundRefresh leaves
     * the output unchanged while editing the annotation changes it.
     */
    @SerializedName("bar")
    private final int backgroundRefresh;
    @SerializedName("battery_level")
    private final float batteryLevel;
    @SerializedName("reason")
    private final String heartbeatReason;
    /**
     * Kept as an int rather than a boolean, and read back through getPowered rather than a getter
     * named after isPowered.
     */
    @SerializedName("powered")
    private final int isPowered;
    @SerializedName("low_power_mode")
    private final int lowPowerMode;
    /**
     * Like the other permission fields here, this is an int the constructor stores and serializes
     * as given, with no range check.
     */
    @SerializedName("app_usage_perm")
    private final int permissionAppUsage;
    @SerializedName("activity_perm")
    private final int permissionActivity;
    @SerializedName("bluetooth_perm")
    private final int permissionBluetooth;
    @SerializedName("gps_loc")
    private final int permissionGps;
    @SerializedName("user_notify")
    private final int permissionNotify;
    @SerializedName("phone_call_perm")
    private final int permissionPhone;
    @SerializedName("sms_perm")
    private final int permissionSms;
    @SerializedName("wifi_loc")
    private final int permissionWifi;
    @SerializedName("push_enabled")
    private final int pushEnabled;
    @SerializedName("sdk_version")
    private final String sdkVersion;
    @SerializedName("time_unix_epoch")
    private final long timestamp;
    @SerializedName("time_zone")
    private final int timeZone;
    @SerializedName("tracking_state")
    private final String trackingState;
    /**
     * Holds the tracking config version: it is written as tracking_config_version and returned by
     * getTrackingConfigVersion, not by a getter called getVersion.
     */
    @SerializedName("tracking_config_version")
    private final String version;
    @SerializedName("on_phone_features")
    private final HeartbeatData.HeartbeatOnPhoneFeatures onPhoneFeatures;
    /**
     * This field and the two push fields below it are the only reference fields the constructor
     * lets through as null, so equals, hashCode and the getters must tolerate null for them.
     */
    @SerializedName("push_id")
    private final String pushNotificationId;
    @SerializedName("push_name")
    private final String pushNotificationName;
    @SerializedName("push_notification_config_id")
    private final String pushNotificationConfigId;
    @SerializedName("os_version")
    private final String osVersion;
    @SerializedName("device_model")
    private final String deviceModel;
    @SerializedName("device_type")
    private final String deviceType;
    @SerializedName("additional_info")
    private final HeartbeatData.HeartbeatAdditionalInfo additionalInfo;
    /**
     * transient keeps id out of Gson output, yet equals, hashCode and toString still use it, so
     * two heartbeats that serialize to the same JSON are unequal if their ids differ.
     */
    private final transient long id;

    public HeartbeatData(
            String appVersion, int backgroundRefresh, float batteryLevel, String heartbeatReason, int isPowered,
            int lowPowerMode, int permissionAppUsage, int permissionActivity, int permissionBluetooth,
            int permissionGps, int permissionNotify, int permissionPhone, int permissionSms, int permissionWifi,
            int pushEnabled, String sdkVersion, long timestamp, int timeZone, String trackingState,
            String version, HeartbeatData.HeartbeatOnPhoneFeatures onPhoneFeatures,
            String pushNotificationId, String pushNotificationName, String pushNotificationConfigId,
            String osVersion, String deviceModel, String deviceType,
            HeartbeatData.HeartbeatAdditionalInfo additionalInfo, long id) {
        // The checks run before any field is set, so a null argument throws before the object can
        // exist half-built. Only ten of the thirteen reference parameters are checked, and the
        // three push identifiers are optional. Primitive arguments such as batteryLevel and
        // timeZone get no range check.
        Checks.requireNonNullParam(appVersion, "appVersion");
        Checks.requireNonNullParam(heartbeatReason, "heartbeatReason");
        Checks.requireNonNullParam(sdkVersion, "sdkVersion");
        Checks.requireNonNullParam(trackingState, "trackingState");
        Checks.requireNonNullParam(version, "version");
        Checks.requireNonNullParam(onPhoneFeatures, "onPhoneFeatures");
        Checks.requireNonNullParam(osVersion, "osVersion");
        Checks.requireNonNullParam(deviceModel, "deviceModel");
        Checks.requireNonNullParam(deviceType, "deviceType");
        Checks.requireNonNullParam(additionalInfo, "additionalInfo");
        this.appVersion = appVersion;
        this.backgroundRefresh = backgroundRefresh;
        this.batteryLevel = batteryLevel;
        this.heartbeatReason = heartbeatReason;
        this.isPowered = isPowered;
        this.lowPowerMode = lowPowerMode;
        this.permissionAppUsage = permissionAppUsage;
        this.permissionActivity = permissionActivity;
        this.permissionBluetooth = permissionBluetooth;
        this.permissionGps = permissionGps;
        this.permissionNotify = permissionNotify;
        this.permissionPhone = permissionPhone;
        this.permissionSms = permissionSms;
        this.permissionWifi = permissionWifi;
        this.pushEnabled = pushEnabled;
        this.sdkVersion = sdkVersion;
        this.timestamp = timestamp;
        this.timeZone = timeZone;
        this.trackingState = trackingState;
        this.version = version;
        this.onPhoneFeatures = onPhoneFeatures;
        this.pushNotificationId = pushNotificationId;
        this.pushNotificationName = pushNotificationName;
        this.pushNotificationConfigId = pushNotificationConfigId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceType = deviceType;
        this.additionalInfo = additionalInfo;
        // id is stored like the other fields even though Gson will not write it; callers that need
        // it must use getId.
        this.id = id;
    }

    public final int getPermissionSms() {
        return this.permissionSms;
    }

    public final int getPermissionWifi() {
        return this.permissionWifi;
    }

    public final int getPushEnabled() {
        return this.pushEnabled;
    }

    /**
     * May return null, since the constructor does not require a push notification config id.
     */
    public final String getPushNotificationConfigId() {
        return this.pushNotificationConfigId;
    }

    /**
     * Nullable, as with getPushNotificationConfigId.
     */
    public final String getPushNotificationId() {
        return this.pushNotificationId;
    }

    public final float getBatteryLevel() {
        return this.batteryLevel;
    }

    public final String getTrackingState() {
        return this.trackingState;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null obj fails instanceof and returns false here; because the class is final, only
        // another HeartbeatData can pass.
        if (!(obj instanceof HeartbeatData)) {
            return false;
        }
        HeartbeatData heartbeatData = (HeartbeatData) obj;
        // Compares the same fields in the same order that hashCode combines them. batteryLevel
        // uses Float.compare rather than ==, so two NaN levels count as equal and 0.0f differs
        // from -0.0f. Checks.areEqual is used for every reference field, including the nullable
        // push ids and the nested objects, whose own equals then decide. Any new field must be
        // added here and in hashCode together.
        return Checks.areEqual(this.appVersion, heartbeatData.appVersion) && this.backgroundRefresh == heartbeatData.backgroundRefresh && Float.compare(this.batteryLevel, heartbeatData.batteryLevel) == 0 && Checks.areEqual(this.heartbeatReason, heartbeatData.heartbeatReason) && this.isPowered == heartbeatData.isPowered && this.lowPowerMode == heartbeatData.lowPowerMode && this.permissionAppUsage == heartbeatData.permissionAppUsage && this.permissionActivity == heartbeatData.permissionActivity && this.permissionBluetooth == heartbeatData.permissionBluetooth && this.permissionGps == heartbeatData.permissionGps && this.permissionNotify == heartbeatData.permissionNotify && this.permissionPhone == heartbeatData.permissionPhone && this.permissionSms == heartbeatData.permissionSms && this.permissionWifi == heartbeatData.permissionWifi && this.pushEnabled == heartbeatData.pushEnabled && Checks.areEqual(this.sdkVersion, heartbeatData.sdkVersion) && this.timestamp == heartbeatData.timestamp && this.timeZone == heartbeatData.timeZone && Checks.areEqual(this.trackingState, heartbeatData.trackingState) && Checks.areEqual(this.version, heartbeatData.version) && Checks.areEqual(this.onPhoneFeatures, heartbeatData.onPhoneFeatures) && Checks.areEqual(this.pushNotificationId, heartbeatData.pushNotificationId) && Checks.areEqual(this.pushNotificationName, heartbeatData.pushNotificationName) && Checks.areEqual(this.pushNotificationConfigId, heartbeatData.pushNotificationConfigId) && Checks.areEqual(this.osVersion, heartbeatData.osVersion) && Checks.areEqual(this.deviceModel, heartbeatData.deviceModel) && Checks.areEqual(this.deviceType, heartbeatData.deviceType) && Checks.areEqual(this.additionalInfo, heartbeatData.additionalInfo) && this.id == heartbeatData.id;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * Nullable like the other two push getters.
     */
    public final String getPushNotificationName() {
        return this.pushNotificationName;
    }

    public final String getTrackingConfigVersion() {
        return this.version;
    }

    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    public final int getTimeZone() {
        return this.timeZone;
    }

    @Override
    public final int hashCode() {
        // appVersion is dereferenced directly because the constructor has already rejected null,
        // and its hash times 31 seeds the running result.
        int result = this.appVersion.hashCode() * 31;
        // The helper calls are nested innermost-first, so this line folds in backgroundRefresh,
        // then batteryLevel, then heartbeatReason, in the same order that equals checks them.
        result = HashUtil.addString(HashUtil.addFloat(IntHashUtil.addInt(this.backgroundRefresh, result), this.batteryLevel), this.heartbeatReason);
        result = IntHashUtil.addInt(this.isPowered, result);
        result = IntHashUtil.addInt(this.lowPowerMode, result);
        result = IntHashUtil.addInt(this.permissionAppUsage, result);
        result = IntHashUtil.addInt(this.permissionActivity, result);
        result = IntHashUtil.addInt(this.permissionBluetooth, result);
        result = IntHashUtil.addInt(this.permissionGps, result);
        result = IntHashUtil.addInt(this.permissionNotify, result);
        result = IntHashUtil.addInt(this.permissionPhone, result);
        result = IntHashUtil.addInt(this.permissionSms, result);
        result = IntHashUtil.addInt(this.permissionWifi, result);
        // pushEnabled goes in before sdkVersion, following field order. The order only has to stay
        // fixed, because any consistent order keeps equal objects at equal hashes.
        result = HashUtil.addString(IntHashUtil.addInt(this.pushEnabled, result), this.sdkVersion);
        result = HashUtil.addLong(this.timestamp, result);
        result = HashUtil.addString(HashUtil.addString(IntHashUtil.addInt(this.timeZone, result), this.trackingState), this.version);
        // onPhoneFeatures here, and additionalInfo further down, are non-null by the constructor
        // check, so their hashCode is called without a guard.
        result = (this.onPhoneFeatures.hashCode() + result) * 31;
        // The push fields may be null, so each one adds 0 in that case and its String hash
        // otherwise, and the sum is then multiplied by 31.
        result = (result + (this.pushNotificationId == null ? 0 : this.pushNotificationId.hashCode())) * 31;
        result = (result + (this.pushNotificationName == null ? 0 : this.pushNotificationName.hashCode())) * 31;
        // The innermost term finishes pushNotificationConfigId with the same null-to-0 rule, and
        // osVersion, deviceModel and deviceType then follow through HashUtil.addString.
        result = HashUtil.addString(HashUtil.addString(HashUtil.addString((result + (this.pushNotificationConfigId != null ? this.pushNotificationConfigId.hashCode() : 0)) * 31, this.osVersion), this.deviceModel), this.deviceType);
        result = (this.additionalInfo.hashCode() + result) * 31;
        // id is added last without a trailing multiply. Long.hashCode XORs the high and low 32
        // bits, so id 5 contributes 5 and id 2^32 contributes 1.
        return Long.hashCode(this.id) + result;
    }

    public final int getPowered() {
        return this.isPowered;
    }

    /**
     * Returns the nested object itself, whose versions map is the same instance its constructor
     * received.
     */
    public final HeartbeatData.HeartbeatAdditionalInfo getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final int getBackgroundRefresh() {
        return this.backgroundRefresh;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    public final String getHeartbeatReason() {
        return this.heartbeatReason;
    }

    /**
     * Only accessor for id, which never appears in the JSON.
     */
    public final long getId() {
        return this.id;
    }

    public final int getLowPowerMode() {
        return this.lowPowerMode;
    }

    public final HeartbeatData.HeartbeatOnPhoneFeatures getOnPhoneFeatures() {
        return this.onPhoneFeatures;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, including id and the nested objects' own
        // toString output, so this text is not the JSON form.
        return (new StringBuilder("HeartbeatData(appVersion=").append(this.appVersion).append(", backgroundRefresh=")
                .append(this.backgroundRefresh).append(", batteryLevel=").append(this.batteryLevel).append(", heartbeatReason=")
                .append(this.heartbeatReason).append(", isPowered=").append(this.isPowered).append(", lowPowerMode=")
                .append(this.lowPowerMode).append(", permissionAppUsage=").append(this.permissionAppUsage)
                .append(", permissionActivity=").append(this.permissionActivity).append(", permissionBluetooth=")
                .append(this.permissionBluetooth).append(", permissionGps=").append(this.permissionGps)
                .append(", permissionNotify=").append(this.permissionNotify).append(", permissionPhone=")
                .append(this.permissionPhone).append(", permissionSms=").append(this.permissionSms).append(", permissionWifi=")
                .append(this.permissionWifi).append(", pushEnabled=").append(this.pushEnabled).append(", sdkVersion=")
                .append(this.sdkVersion).append(", timestamp=").append(this.timestamp).append(", timeZone=").append(this.timeZone)
                .append(", trackingState=").append(this.trackingState).append(", version=").append(this.version)
                .append(", onPhoneFeatures=").append(this.onPhoneFeatures).append(", pushNotificationId=")
                .append(this.pushNotificationId).append(", pushNotificationName=").append(this.pushNotificationName)
                .append(", pushNotificationConfigId=").append(this.pushNotificationConfigId).append(", osVersion=")
                .append(this.osVersion).append(", deviceModel=").append(this.deviceModel).append(", deviceType=")
                .append(this.deviceType).append(", additionalInfo=").append(this.additionalInfo).append(", id=")).append(this.id).append(')').toString();
    }

    public final int getPermissionActivity() {
        return this.permissionActivity;
    }

    public final int getPermissionAppUsage() {
        return this.permissionAppUsage;
    }

    public final int getPermissionBluetooth() {
        return this.permissionBluetooth;
    }

    public final int getPermissionGps() {
        return this.permissionGps;
    }

    public final int getPermissionNotify() {
        return this.permissionNotify;
    }

    public final int getPermissionPhone() {
        return this.permissionPhone;
    }

    /**
     * Extra diagnostics written under the additional_info key. Its own fields are final, but it
     * keeps the caller's versions map rather than a separate one.
     */
    public static final class HeartbeatAdditionalInfo {

        @SerializedName("battery_optimization_disabled")
        private final int batteryOptimizationDisabled;

        /**
         * The JSON key auto_perm_removal and the getter getAutoRevokeWhitelisted both differ from
         * the field name; the int is stored as passed.
         */
        @SerializedName("auto_perm_removal")
        private final int isAutoRevokeWhitelisted;

        @SerializedName("sdk_mode")
        private final String sdkMode;

        @SerializedName("standby_state")
        private final int standbyState;

        @SerializedName("location_accuracy")
        private final int locationAccuracy;

        /**
         * Declared as Map<String, String> but assigned from a raw Map parameter, so the
         * constructor call does not enforce the entry types at compile time.
         */
        @SerializedName("versions")
        private final Map<String, String> versions;

        @SerializedName("pipeline_config")
        private final String pipelineConfig;

        @SerializedName("fe_java_sensor_collection")
        private final int feJavaSensorCollection;

        public HeartbeatAdditionalInfo(
                int batteryOptimizationDisabled,
                int isAutoRevokeWhitelisted,
                String sdkMode,
                int standbyState,
                int locationAccuracy,
                Map versions,
                String pipelineConfig,
                int feJavaSensorCollection
        ) {
            // Only sdkMode and pipelineConfig are checked; versions may be null, and both equals
            // and hashCode handle that case.
            Checks.requireNonNullParam(sdkMode, "sdkMode");
            Checks.requireNonNullParam(pipelineConfig, "pipelineConfig");

            this.batteryOptimizationDisabled = batteryOptimizationDisabled;
            this.isAutoRevokeWhitelisted = isAutoRevokeWhitelisted;
            this.sdkMode = sdkMode;
            this.standbyState = standbyState;
            this.locationAccuracy = locationAccuracy;
            // The reference is kept as passed, so later changes to that map by whoever holds it
            // alter this object's equals, hashCode and toString.
            this.versions = versions;
            this.pipelineConfig = pipelineConfig;
            this.feJavaSensorCollection = feJavaSensorCollection;
        }

        public final int getBatteryOptimizationDisabled() {
            return this.batteryOptimizationDisabled;
        }

        public final int getFeJavaSensorCollection() {
            return this.feJavaSensorCollection;
        }

        public final int getLocationAccuracy() {
            return this.locationAccuracy;
        }

        public final String getPipelineConfig() {
            return this.pipelineConfig;
        }

        public final String getSdkMode() {
            return this.sdkMode;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeartbeatData.HeartbeatAdditionalInfo)) {
                return false;
            }
            HeartbeatData.HeartbeatAdditionalInfo heartbeatAdditionalInfo = (HeartbeatData.HeartbeatAdditionalInfo) obj;
            return this.batteryOptimizationDisabled == heartbeatAdditionalInfo.batteryOptimizationDisabled && this.isAutoRevokeWhitelisted == heartbeatAdditionalInfo.isAutoRevokeWhitelisted && Checks.areEqual(this.sdkMode, heartbeatAdditionalInfo.sdkMode) && this.standbyState == heartbeatAdditionalInfo.standbyState && this.locationAccuracy == heartbeatAdditionalInfo.locationAccuracy && Checks.areEqual(this.versions, heartbeatAdditionalInfo.versions) && Checks.areEqual(this.pipelineConfig, heartbeatAdditionalInfo.pipelineConfig) && this.feJavaSensorCollection == heartbeatAdditionalInfo.feJavaSensorCollection;
        }

        public final int getAutoRevokeWhitelisted() {
            return this.isAutoRevokeWhitelisted;
        }

        public final int getStandbyState() {
            return this.standbyState;
        }

        /**
         * Returns the stored map, raw-typed and possibly null.
         */
        public final Map getVersions() {
            return this.versions;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the int unchanged, so a batteryOptimizationDisabled of 1
            // starts result at 31.
            int result = Integer.hashCode(this.batteryOptimizationDisabled) * 31;
            result = HashUtil.addString(IntHashUtil.addInt(this.isAutoRevokeWhitelisted, result), this.sdkMode);
            result = IntHashUtil.addInt(this.standbyState, result);
            result = IntHashUtil.addInt(this.locationAccuracy, result);
            // A null versions map adds 0. Otherwise the map's hashCode, which under the
            // java.util.Map contract is the sum of its entries' hashes, is added before the
            // multiply by 31 and before pipelineConfig.
            result = HashUtil.addString(((this.versions == null ? 0 : this.versions.hashCode()) + result) * 31, this.pipelineConfig);
            // feJavaSensorCollection is added last as its own value, with no trailing multiply.
            return Integer.hashCode(this.feJavaSensorCollection) + result;
        }

        @Override
        public final String toString() {
            return StringUtils.appendAndClose(new StringBuilder("HeartbeatAdditionalInfo(batteryOptimizationDisabled=")
                    .append(this.batteryOptimizationDisabled).append(", isAutoRevokeWhitelisted=")
                    .append(this.isAutoRevokeWhitelisted).append(", sdkMode=").append(this.sdkMode).append(", standbyState=")
                    .append(this.standbyState).append(", locationAccuracy=").append(this.locationAccuracy).append(", versions=")
                    .append(this.versions).append(", pipelineConfig=").append(this.pipelineConfig)
                    .append(", feJavaSensorCollection="), this.feJavaSensorCollection, ')');
        }
    }

    /**
     * Three int feature flags written under on_phone_features; all of them are primitives, so the
     * constructor has nothing to null-check.
     */
    public static final class HeartbeatOnPhoneFeatures {

        /**
         * The JSON key gps_crash_enabled differs from the field name crashDetectionEnabled.
         */
        @SerializedName("gps_crash_enabled")
        private final int crashDetectionEnabled;

        @SerializedName("enhanced_trip_data_enabled")
        private final int enhancedTripDataEnabled;

        @SerializedName("hard_brake_alert_enabled")
        private final int hardBrakeAlertEnabled;

        public HeartbeatOnPhoneFeatures(int crashDetectionEnabled, int enhancedTripDataEnabled, int hardBrakeAlertEnabled) {
            this.crashDetectionEnabled = crashDetectionEnabled;
            this.enhancedTripDataEnabled = enhancedTripDataEnabled;
            this.hardBrakeAlertEnabled = hardBrakeAlertEnabled;
        }

        public final int getCrashDetectionEnabled() {
            return this.crashDetectionEnabled;
        }

        public final int getEnhancedTripDataEnabled() {
            return this.enhancedTripDataEnabled;
        }

        public final int getHardBrakeAlertEnabled() {
            return this.hardBrakeAlertEnabled;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HeartbeatData.HeartbeatOnPhoneFeatures)) {
                return false;
            }
            HeartbeatData.HeartbeatOnPhoneFeatures heartbeatOnPhoneFeatures = (HeartbeatData.HeartbeatOnPhoneFeatures) obj;
            // A plain int comparison of all three flags, the same three that hashCode uses.
            return this.crashDetectionEnabled == heartbeatOnPhoneFeatures.crashDetectionEnabled && this.enhancedTripDataEnabled == heartbeatOnPhoneFeatures.enhancedTripDataEnabled && this.hardBrakeAlertEnabled == heartbeatOnPhoneFeatures.hardBrakeAlertEnabled;
        }

        @Override
        public final int hashCode() {
            // Worked start: a crashDetectionEnabled of 1 gives 1 * 31 = 31 before
            // IntHashUtil.addInt folds in enhancedTripDataEnabled.
            int result = Integer.hashCode(this.crashDetectionEnabled) * 31;
            result = IntHashUtil.addInt(this.enhancedTripDataEnabled, result);
            // hardBrakeAlertEnabled is added as is, so flipping it from 0 to 1 raises the hash by
            // exactly 1.
            return Integer.hashCode(this.hardBrakeAlertEnabled) + result;
        }

        @Override
        public final String toString() {
            return StringUtils.appendAndClose(new StringBuilder("HeartbeatOnPhoneFeatures(crashDetectionEnabled=")
                    .append(this.crashDetectionEnabled).append(", enhancedTripDataEnabled=").append(this.enhancedTripDataEnabled)
                    .append(", hardBrakeAlertEnabled="), this.hardBrakeAlertEnabled, ')');
        }
    }
}
