/*
 * Writes HeartbeatData rows through Room. createQuery supplies one INSERT OR REPLACE statement
 * with 38 placeholders, and bind fills them from a single entity. Top-level fields take positions
 * 1 to 27, the nested on-phone features take 28 to 30, and the nested additional info takes 31 to
 * 38. The bind positions and the column list must therefore be edited together.
 */
package app.sensor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Map;

import util.Checks;

public final class HeartbeatInsertAdapter extends EntityInsertionAdapter {
    public final HeartbeatDao database;

    public HeartbeatInsertAdapter(HeartbeatDao heartbeatDao, RoomDatabase roomDatabase) {
        // The RoomDatabase goes to the superclass, which compiles createQuery's SQL against it.
        super(roomDatabase);

        this.database = heartbeatDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The cast accepts only HeartbeatData; any other object passed in throws
        // ClassCastException.
        HeartbeatData entity = (HeartbeatData) value;

        // Positions are 1-based. Each nullable string gets an explicit bindNull when absent, and
        // the same pattern repeats for positions 4, 16 and 19 to 26.
        if (entity.getAppVersion() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getAppVersion());
        }

        // Numeric values go in unchanged through bindLong or bindDouble. Among the top-level
        // fields, only the battery level at position 3 is bound as a double.
        statement.bindLong(2, entity.getBackgroundRefresh());
        statement.bindDouble(3, entity.getBatteryLevel());
        if (entity.getHeartbeatReason() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getHeartbeatReason());
        }

        statement.bindLong(5, entity.getPowered());
        statement.bindLong(6, entity.getLowPowerMode());
        statement.bindLong(7, entity.getPermissionAppUsage());
        statement.bindLong(8, entity.getPermissionActivity());
        statement.bindLong(9, entity.getPermissionBluetooth());
        statement.bindLong(10, entity.getPermissionGps());
        statement.bindLong(11, entity.getPermissionNotify());
        statement.bindLong(12, entity.getPermissionPhone());
        statement.bindLong(13, entity.getPermissionSms());
        statement.bindLong(14, entity.getPermissionWifi());
        statement.bindLong(15, entity.getPushEnabled());
        if (entity.getSdkVersion() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.getSdkVersion());
        }

        statement.bindLong(17, entity.getTimestamp());
        statement.bindLong(18, entity.getTimeZone());
        if (entity.getTrackingState() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.getTrackingState());
        }

        if (entity.getTrackingConfigVersion() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.getTrackingConfigVersion());
        }

        if (entity.getPushNotificationId() == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.getPushNotificationId());
        }

        if (entity.getPushNotificationName() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.getPushNotificationName());
        }

        if (entity.getPushNotificationConfigId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.getPushNotificationConfigId());
        }

        if (entity.getOsVersion() == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.getOsVersion());
        }

        if (entity.getDeviceModel() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.getDeviceModel());
        }

        if (entity.getDeviceType() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, entity.getDeviceType());
        }

        // Position 27 is wrapped in nullif(?, 0) in the SQL, so an id of 0 is stored as NULL
        // while, for example, 42 is stored as 42.
        statement.bindLong(27, entity.getId());
        HeartbeatData.HeartbeatOnPhoneFeatures phoneFeatures = entity.getOnPhoneFeatures();

        // When the features object is absent, all three of its columns are bound NULL rather than
        // left to the entity.
        if (phoneFeatures != null) {
            statement.bindLong(28, phoneFeatures.getCrashDetectionEnabled());
            statement.bindLong(29, phoneFeatures.getEnhancedTripDataEnabled());
            statement.bindLong(30, phoneFeatures.getHardBrakeAlertEnabled());
        } else {
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
        }

        HeartbeatData.HeartbeatAdditionalInfo additionalInfo = entity.getAdditionalInfo();

        // When additional info is present it fills positions 31 to 38. When it is absent, all
        // eight are NULL, including the JSON column at 36.
        if (additionalInfo != null) {
            statement.bindLong(31, additionalInfo.getBatteryOptimizationDisabled());
            statement.bindLong(32, additionalInfo.getAutoRevokeWhitelisted());
            if (additionalInfo.getSdkMode() == null) {
                statement.bindNull(33);
            } else {
                statement.bindString(33, additionalInfo.getSdkMode());
            }

            statement.bindLong(34, additionalInfo.getStandbyState());
            statement.bindLong(35, additionalInfo.getLocationAccuracy());
            // The versions map is stored as a JSON string
            Map versions = additionalInfo.getVersions();
            Checks.checkNotNullParameter(versions, "versions");
            // Serializes with the Gson held in DefaultsHolder.defaults, so a one-entry map is
            // stored as a JSON object string with that single key.
            String json = ((Gson) DefaultsHolder.defaults.getValue()).toJson(versions);
            Checks.checkNotNullValue(json, "gson.toJson(versions)");

            statement.bindString(36, json);
            if (additionalInfo.getPipelineConfig() == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, additionalInfo.getPipelineConfig());
            }

            statement.bindLong(38, additionalInfo.getFeJavaSensorCollection());
        } else {
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
        }
    }

    @Override
    public final String createQuery() {
        // Columns are listed in the same order as bind's positions. With OR REPLACE, a row that
        // breaks a uniqueness constraint replaces the conflicting stored row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `HeartbeatData` (`app_version`,`bar`,`battery_level`,`reason`,`powered`,`low_power_mode`,`app_usage_perm`,`activity_perm`,`bluetooth_perm`,`gps_loc`,`user_notify`,`phone_call_perm`,`sms_perm`,`wifi_loc`,`push_enabled`,`sdk_version`,`time_unix_epoch`,`time_zone`,`tracking_state`,`tracking_config_version`,`push_id`,`push_name`,`push_notification_config_id`,`os_version`,`device_model`,`device_type`,`id`,`gps_crash_enabled`,`enhanced_trip_data_enabled`,`hard_brake_alert_enabled`,`battery_optimization_disabled`,`auto_perm_removal`,`sdk_mode`,`standby_state`,`location_accuracy`,`versions`,`pipeline_config`,`fe_java_sensor_collection`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
    }
}
