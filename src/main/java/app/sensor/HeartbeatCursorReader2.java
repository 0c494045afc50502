package app.sensor;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter$versionsFromString$1;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs the heartbeat query and maps each row into a HeartbeatData, returning them as a list.
 */
public final class HeartbeatCursorReader2 implements Callable {
    public final HeartbeatDao dao;

    public final androidx.room.G_2 query;

    public HeartbeatCursorReader2(HeartbeatDao heartbeatDao, androidx.room.G_2 query) {
        this.dao = heartbeatDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        androidx.room.B_2 database = this.dao.database;
        androidx.room.G_2 query = this.query;
        // The cursor is closed and query.o() is called in the finally block, whether every row
        // maps or one throws.
        Cursor cursor = com.bumptech.glide.c_2.V(database, query, false);
        try {
            // Column indexes are looked up once by name, so the loop does not depend on column
            // order in the result.
            int appVersionIndex = kotlinx.coroutines.C_2.v(cursor, "app_version");
            int barIndex = kotlinx.coroutines.C_2.v(cursor, "bar");
            int batteryLevelIndex = kotlinx.coroutines.C_2.v(cursor, "battery_level");
            int reasonIndex = kotlinx.coroutines.C_2.v(cursor, "reason");
            int poweredIndex = kotlinx.coroutines.C_2.v(cursor, "powered");
            int lowPowerModeIndex = kotlinx.coroutines.C_2.v(cursor, "low_power_mode");
            int appUsagePermIndex = kotlinx.coroutines.C_2.v(cursor, "app_usage_perm");
            int activityPermIndex = kotlinx.coroutines.C_2.v(cursor, "activity_perm");
            int bluetoothPermIndex = kotlinx.coroutines.C_2.v(cursor, "bluetooth_perm");
            int gpsLocIndex = kotlinx.coroutines.C_2.v(cursor, "gps_loc");
            int userNotifyIndex = kotlinx.coroutines.C_2.v(cursor, "user_notify");
            int phoneCallPermIndex = kotlinx.coroutines.C_2.v(cursor, "phone_call_perm");
            int smsPermIndex = kotlinx.coroutines.C_2.v(cursor, "sms_perm");
            int wifiLocIndex = kotlinx.coroutines.C_2.v(cursor, "wifi_loc");
            int pushEnabledIndex = kotlinx.coroutines.C_2.v(cursor, "push_enabled");
            int sdkVersionIndex = kotlinx.coroutines.C_2.v(cursor, "sdk_version");
            int timeUnixEpochIndex = kotlinx.coroutines.C_2.v(cursor, "time_unix_epoch");
            int timeZoneIndex = kotlinx.coroutines.C_2.v(cursor, "time_zone");
            int trackingStateIndex = kotlinx.coroutines.C_2.v(cursor, "tracking_state");
            int trackingConfigVersionIndex = kotlinx.coroutines.C_2.v(cursor, "tracking_config_version");
            int pushIdIndex = kotlinx.coroutines.C_2.v(cursor, "push_id");
            int pushNameIndex = kotlinx.coroutines.C_2.v(cursor, "push_name");
            int pushNotificationConfigIdIndex = kotlinx.coroutines.C_2.v(cursor, "push_notification_config_id");
            int osVersionIndex = kotlinx.coroutines.C_2.v(cursor, "os_version");
            int deviceModelIndex = kotlinx.coroutines.C_2.v(cursor, "device_model");
            int deviceTypeIndex = kotlinx.coroutines.C_2.v(cursor, "device_type");
            int idIndex = kotlinx.coroutines.C_2.v(cursor, "id");
            int gpsCrashEnabledIndex = kotlinx.coroutines.C_2.v(cursor, "gps_crash_enabled");
            int enhancedTripDataEnabledIndex = kotlinx.coroutines.C_2.v(cursor, "enhanced_trip_data_enabled");
            int hardBrakeAlertEnabledIndex = kotlinx.coroutines.C_2.v(cursor, "hard_brake_alert_enabled");
            int batteryOptimizationDisabledIndex = kotlinx.coroutines.C_2.v(cursor, "battery_optimization_disabled");
            int autoPermRemovalIndex = kotlinx.coroutines.C_2.v(cursor, "auto_perm_removal");
            int sdkModeIndex = kotlinx.coroutines.C_2.v(cursor, "sdk_mode");
            int standbyStateIndex = kotlinx.coroutines.C_2.v(cursor, "standby_state");
            int locationAccuracyIndex = kotlinx.coroutines.C_2.v(cursor, "location_accuracy");
            int versionsIndex = kotlinx.coroutines.C_2.v(cursor, "versions");
            int pipelineConfigIndex = kotlinx.coroutines.C_2.v(cursor, "pipeline_config");
            int feJavaSensorCollectionIndex = kotlinx.coroutines.C_2.v(cursor, "fe_java_sensor_collection");
            // Sized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns become null when the stored value is null. Numeric columns are read
                // directly with no null check.
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int bar = cursor.getInt(barIndex);
                float batteryLevel = cursor.getFloat(batteryLevelIndex);
                String reason = cursor.isNull(reasonIndex) ? null : cursor.getString(reasonIndex);
                int powered = cursor.getInt(poweredIndex);
                int lowPowerMode = cursor.getInt(lowPowerModeIndex);
                int appUsagePerm = cursor.getInt(appUsagePermIndex);
                int activityPerm = cursor.getInt(activityPermIndex);
                int bluetoothPerm = cursor.getInt(bluetoothPermIndex);
                int gpsLoc = cursor.getInt(gpsLocIndex);
                int userNotify = cursor.getInt(userNotifyIndex);
                int phoneCallPerm = cursor.getInt(phoneCallPermIndex);
                int smsPerm = cursor.getInt(smsPermIndex);
                int wifiLoc = cursor.getInt(wifiLocIndex);
                int pushEnabled = cursor.getInt(pushEnabledIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                long timeUnixEpoch = cursor.getLong(timeUnixEpochIndex);
                int timeZone = cursor.getInt(timeZoneIndex);
                String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                String trackingConfigVersion = cursor.isNull(trackingConfigVersionIndex) ? null : cursor.getString(trackingConfigVersionIndex);
                String pushId = cursor.isNull(pushIdIndex) ? null : cursor.getString(pushIdIndex);
                String pushName = cursor.isNull(pushNameIndex) ? null : cursor.getString(pushNameIndex);
                String pushNotificationConfigId = cursor.isNull(pushNotificationConfigIdIndex) ? null : cursor.getString(pushNotificationConfigIdIndex);
                String osVersion = cursor.isNull(osVersionIndex) ? null : cursor.getString(osVersionIndex);
                String deviceModel = cursor.isNull(deviceModelIndex) ? null : cursor.getString(deviceModelIndex);
                String deviceType = cursor.isNull(deviceTypeIndex) ? null : cursor.getString(deviceTypeIndex);
                long id = cursor.getLong(idIndex);
                // The three on-phone feature flags go into their own nested object, not top-level
                // HeartbeatData arguments.
                HeartbeatData.HeartbeatOnPhoneFeatures heartbeatOnPhoneFeatures = new HeartbeatData.HeartbeatOnPhoneFeatures(cursor.getInt(gpsCrashEnabledIndex), cursor.getInt(enhancedTripDataEnabledIndex), cursor.getInt(hardBrakeAlertEnabledIndex));
                int batteryOptimizationDisabled = cursor.getInt(batteryOptimizationDisabledIndex);
                int autoPermRemoval = cursor.getInt(autoPermRemovalIndex);
                String sdkMode = cursor.isNull(sdkModeIndex) ? null : cursor.getString(sdkModeIndex);
                int standbyState = cursor.getInt(standbyStateIndex);
                int locationAccuracy = cursor.getInt(locationAccuracyIndex);
                String versions = cursor.isNull(versionsIndex) ? null : cursor.getString(versionsIndex);
                this.dao.lock.getClass();
                // The versions column is required. A null value fails this check before any
                // parsing.
                preconditions.Checks.requireParameter(versions, "value");
                // Parsed with the shared Gson from NuDefaultsHolder into a Map<String, String>. A
                // JSON null literal parses to null and fails the check that follows.
                Object value = NuDefaultsHolder.gson.getValue();
                Object json = ((com.google.gson.Gson) value).fromJson(versions, new JsonObjectConverter$versionsFromString$1().getType());
                preconditions.Checks.requireValue(json, "gson.fromJson(value, obj…ring, String>>() {}.type)");
                Map<String, String> map = (Map) json;
                String pipelineConfig = cursor.isNull(pipelineConfigIndex) ? null : cursor.getString(pipelineConfigIndex);
                // Argument order must match the HeartbeatData constructor. id goes last, and
                // fe_java_sensor_collection is read inside the additional-info object.
                arrayList.add(new HeartbeatData(appVersion, bar, batteryLevel, reason, powered, lowPowerMode, appUsagePerm, activityPerm, bluetoothPerm, gpsLoc, userNotify, phoneCallPerm, smsPerm, wifiLoc, pushEnabled, sdkVersion, timeUnixEpoch, timeZone, trackingState, trackingConfigVersion, heartbeatOnPhoneFeatures, pushId, pushName, pushNotificationConfigId, osVersion, deviceModel, deviceType, new HeartbeatData.HeartbeatAdditionalInfo(batteryOptimizationDisabled, autoPermRemoval, sdkMode, standbyState, locationAccuracy, map, pipelineConfig, cursor.getInt(feJavaSensorCollectionIndex)), id));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.o();
        }
    }
}
