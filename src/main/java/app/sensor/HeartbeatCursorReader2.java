/*
 * Runs a Room query and turns every row of its cursor into a HeartbeatData, as a Callable that an
 * executor or Room's async helpers can invoke. The constructor takes the DAO, whose database the
 * query runs against, and a prepared RoomSQLiteQuery. call() resolves all column indexes once,
 * then reads rows in cursor order. For each row it packs some columns into
 * HeartbeatOnPhoneFeatures and HeartbeatAdditionalInfo, and it decodes the versions column from
 * JSON with the shared Gson instance. Because call() releases the query when it finishes, calling
 * it a second time would reuse a released query.
 */
package app.sensor;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter$versionsFromString$1;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

public final class HeartbeatCursorReader2 implements Callable {
    /**
     * Supplies the RoomDatabase that call() queries.
     */
    public final HeartbeatDao dao;

    /**
     * Bound statement that call() runs, then hands back to Room through release() once the read
     * ends.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public HeartbeatCursorReader2(HeartbeatDao heartbeatDao, androidx.room.RoomSQLiteQuery query) {
        this.dao = heartbeatDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        androidx.room.RoomDatabase database = this.dao.database;
        androidx.room.RoomSQLiteQuery query = this.query;
        // The cursor is closed and query.release() is called in the finally block, whether every row
        // maps or one throws.
        Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // Every index is looked up before the loop. If any of these columns is missing from
            // the result, getColumnIndexOrThrow throws IllegalArgumentException, so a schema or
            // query change that drops one fails before any row is read.
            int appVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int barIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bar");
            int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            int reasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reason");
            int poweredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "powered");
            int lowPowerModeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "low_power_mode");
            int appUsagePermIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "app_usage_perm");
            int activityPermIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "activity_perm");
            int bluetoothPermIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bluetooth_perm");
            int gpsLocIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gps_loc");
            int userNotifyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "user_notify");
            int phoneCallPermIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "phone_call_perm");
            int smsPermIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sms_perm");
            int wifiLocIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wifi_loc");
            int pushEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_enabled");
            int sdkVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sdk_version");
            int timeUnixEpochIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int timeZoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int trackingConfigVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_config_version");
            int pushIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_id");
            int pushNameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_name");
            int pushNotificationConfigIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "push_notification_config_id");
            int osVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "os_version");
            int deviceModelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_model");
            int deviceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int gpsCrashEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gps_crash_enabled");
            int enhancedTripDataEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "enhanced_trip_data_enabled");
            int hardBrakeAlertEnabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "hard_brake_alert_enabled");
            int batteryOptimizationDisabledIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_optimization_disabled");
            int autoPermRemovalIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "auto_perm_removal");
            int sdkModeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sdk_mode");
            int standbyStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "standby_state");
            int locationAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "location_accuracy");
            int versionsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "versions");
            int pipelineConfigIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pipeline_config");
            int feJavaSensorCollectionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "fe_java_sensor_collection");
            // Presized to the row count so adding one HeartbeatData per row never regrows the
            // list. An empty result returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are tested with isNull first, so SQL NULL becomes Java null.
                // Numeric columns are read with getInt, getFloat or getLong directly, with no null
                // test.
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
                // Packs three columns into one HeartbeatOnPhoneFeatures, in this order:
                // gps_crash_enabled, enhanced_trip_data_enabled, then hard_brake_alert_enabled.
                HeartbeatData.HeartbeatOnPhoneFeatures heartbeatOnPhoneFeatures = new HeartbeatData.HeartbeatOnPhoneFeatures(cursor.getInt(gpsCrashEnabledIndex), cursor.getInt(enhancedTripDataEnabledIndex), cursor.getInt(hardBrakeAlertEnabledIndex));
                int batteryOptimizationDisabled = cursor.getInt(batteryOptimizationDisabledIndex);
                int autoPermRemoval = cursor.getInt(autoPermRemovalIndex);
                String sdkMode = cursor.isNull(sdkModeIndex) ? null : cursor.getString(sdkModeIndex);
                int standbyState = cursor.getInt(standbyStateIndex);
                int locationAccuracy = cursor.getInt(locationAccuracyIndex);
                String versions = cursor.isNull(versionsIndex) ? null : cursor.getString(versionsIndex);
                this.dao.lock.getClass();
                // Any problem with a versions value throws out of call(), whether the checks below
                // reject it or Gson cannot parse it. One bad row therefore fails the whole read
                // and no partial list is returned, while the finally block still closes the
                // cursor.
                preconditions.Checks.requireParameter(versions, "value");
                // The Gson instance comes from DefaultsHolder.defaults and is shared by every row.
                Object value = DefaultsHolder.defaults.getValue();
                // The anonymous subclass supplies the generic type for Gson. JSON such as
                // {"a":"1"} becomes a map with key a and value 1, which is then cast to
                // Map<String, String>. Malformed JSON makes Gson throw JsonSyntaxException.
                Object json = ((com.google.gson.Gson) value).fromJson(versions, new JsonObjectConverter$versionsFromString$1().getType());
                preconditions.Checks.requireValue(json, "gson.fromJson(value, obj…ring, String>>() {}.type)");
                Map<String, String> map = (Map) json;
                String pipelineConfig = cursor.isNull(pipelineConfigIndex) ? null : cursor.getString(pipelineConfigIndex);
                // Arguments are positional: the features object sits between trackingConfigVersion
                // and pushId, the additional-info object follows deviceType, and id comes last.
                // Swapping two same-typed arguments here would compile and silently mislabel the
                // fields.
                arrayList.add(new HeartbeatData(appVersion, bar, batteryLevel, reason, powered, lowPowerMode, appUsagePerm, activityPerm, bluetoothPerm, gpsLoc, userNotify, phoneCallPerm, smsPerm, wifiLoc, pushEnabled, sdkVersion, timeUnixEpoch, timeZone, trackingState, trackingConfigVersion, heartbeatOnPhoneFeatures, pushId, pushName, pushNotificationConfigId, osVersion, deviceModel, deviceType, new HeartbeatData.HeartbeatAdditionalInfo(batteryOptimizationDisabled, autoPermRemoval, sdkMode, standbyState, locationAccuracy, map, pipelineConfig, cursor.getInt(feJavaSensorCollectionIndex)), id));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
