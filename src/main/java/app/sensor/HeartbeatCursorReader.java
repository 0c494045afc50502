/*
 * Runs a Room query against the DAO's database and turns each result row into a HeartbeatData; as
 * a Callable it can be handed to code that runs work later. Column indexes are looked up once by
 * name. Each row is then read into plain values, grouped into HeartbeatOnPhoneFeatures and
 * HeartbeatAdditionalInfo, and passed to the HeartbeatData constructor. The versions column holds
 * JSON text that is parsed into a Map with the shared Gson from DefaultsHolder. The cursor is
 * closed and the query released in finally, both when reading succeeds and when it throws.
 */
package app.sensor;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter$versionsFromString$1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import util.Checks;

/**
 * Meant for one call per instance, since call() releases the query it was given when it finishes.
 */
public final class HeartbeatCursorReader implements Callable<List<HeartbeatData>> {
    public final HeartbeatDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public HeartbeatCursorReader(HeartbeatDao dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns an empty list, not null, when no rows match; the list keeps the cursor's row order.
     */
    @Override
    public final List<HeartbeatData> call() {
        HeartbeatDao dao = this.dao;
        // In Room's DBUtil.query the false argument reads rows from the live cursor without first
        // copying it into memory, and null means no cancellation signal.
        Cursor n = androidx.room.util.DBUtil.query(dao.database, this.query, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so a
            // schema mismatch fails before any row is read; resolving indexes here lets the row
            // loop use cheap positional reads.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "app_version");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "bar");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "battery_level");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "reason");
            int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "powered");
            int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "low_power_mode");
            int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "app_usage_perm");
            int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "activity_perm");
            int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "bluetooth_perm");
            int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "gps_loc");
            int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "user_notify");
            int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "phone_call_perm");
            int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "sms_perm");
            int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "wifi_loc");
            int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "push_enabled");
            int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "sdk_version");
            int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "time_unix_epoch");
            int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "time_zone");
            int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "tracking_state");
            int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "tracking_config_version");
            int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "push_id");
            int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "push_name");
            int columnIndexOrThrow23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "push_notification_config_id");
            int columnIndexOrThrow24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "os_version");
            int columnIndexOrThrow25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "device_model");
            int columnIndexOrThrow26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "device_type");
            int columnIndexOrThrow27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "id");
            int columnIndexOrThrow28 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "gps_crash_enabled");
            int columnIndexOrThrow29 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "enhanced_trip_data_enabled");
            int columnIndexOrThrow30 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "hard_brake_alert_enabled");
            int columnIndexOrThrow31 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "battery_optimization_disabled");
            int columnIndexOrThrow32 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "auto_perm_removal");
            int columnIndexOrThrow33 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "sdk_mode");
            int columnIndexOrThrow34 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "standby_state");
            int columnIndexOrThrow35 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "location_accuracy");
            int columnIndexOrThrow36 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "versions");
            int columnIndexOrThrow37 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "pipeline_config");
            int columnIndexOrThrow38 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(n, "fe_java_sensor_collection");
            // Sized from the row count so the list does not grow again while rows are added.
            ArrayList arrayList = new ArrayList(n.getCount());
            while (n.moveToNext()) {
                // Text columns are tested with isNull first so a SQL NULL becomes a Java null;
                // numeric columns below are read without that test.
                String string = n.isNull(columnIndexOrThrow) ? null : n.getString(columnIndexOrThrow);
                int i = n.getInt(columnIndexOrThrow2);
                float f = n.getFloat(columnIndexOrThrow3);
                String string2 = n.isNull(columnIndexOrThrow4) ? null : n.getString(columnIndexOrThrow4);
                int i2 = n.getInt(columnIndexOrThrow5);
                int i3 = n.getInt(columnIndexOrThrow6);
                int i4 = n.getInt(columnIndexOrThrow7);
                int i5 = n.getInt(columnIndexOrThrow8);
                int i6 = n.getInt(columnIndexOrThrow9);
                int i7 = n.getInt(columnIndexOrThrow10);
                int i8 = n.getInt(columnIndexOrThrow11);
                int i9 = n.getInt(columnIndexOrThrow12);
                int i10 = n.getInt(columnIndexOrThrow13);
                int i11 = n.getInt(columnIndexOrThrow14);
                int i12 = n.getInt(columnIndexOrThrow15);
                String string3 = n.isNull(columnIndexOrThrow16) ? null : n.getString(columnIndexOrThrow16);
                long j = n.getLong(columnIndexOrThrow17);
                int i13 = n.getInt(columnIndexOrThrow18);
                String string4 = n.isNull(columnIndexOrThrow19) ? null : n.getString(columnIndexOrThrow19);
                String string5 = n.isNull(columnIndexOrThrow20) ? null : n.getString(columnIndexOrThrow20);
                String string6 = n.isNull(columnIndexOrThrow21) ? null : n.getString(columnIndexOrThrow21);
                String string7 = n.isNull(columnIndexOrThrow22) ? null : n.getString(columnIndexOrThrow22);
                String string8 = n.isNull(columnIndexOrThrow23) ? null : n.getString(columnIndexOrThrow23);
                String string9 = n.isNull(columnIndexOrThrow24) ? null : n.getString(columnIndexOrThrow24);
                String string10 = n.isNull(columnIndexOrThrow25) ? null : n.getString(columnIndexOrThrow25);
                String string11 = n.isNull(columnIndexOrThrow26) ? null : n.getString(columnIndexOrThrow26);
                // The row id is read here but passed last to the HeartbeatData constructor.
                long j2 = n.getLong(columnIndexOrThrow27);
                // The three feature flags go straight into the group in column order:
                // gps_crash_enabled, enhanced_trip_data_enabled, hard_brake_alert_enabled.
                HeartbeatData.HeartbeatOnPhoneFeatures heartbeatOnPhoneFeatures = new HeartbeatData.HeartbeatOnPhoneFeatures(n.getInt(columnIndexOrThrow28), n.getInt(columnIndexOrThrow29), n.getInt(columnIndexOrThrow30));
                int i14 = n.getInt(columnIndexOrThrow31);
                int i15 = n.getInt(columnIndexOrThrow32);
                String sdkMode;
                if (n.isNull(columnIndexOrThrow33)) {
                    sdkMode = null;
                } else {
                    sdkMode = n.getString(columnIndexOrThrow33);
                }
                int i16 = n.getInt(columnIndexOrThrow34);
                int i17 = n.getInt(columnIndexOrThrow35);
                String string12;
                if (n.isNull(columnIndexOrThrow36)) {
                    string12 = null;
                } else {
                    string12 = n.getString(columnIndexOrThrow36);
                }
                // getClass on the DAO's lock throws NullPointerException here if that field is
                // null, before any parsing.
                dao.lock.getClass();
                // A NULL versions column makes this check throw, so every row must carry a
                // versions value.
                Checks.checkNotNullParameter(string12, "value");
                // The anonymous type token carries the Map's generic type so Gson builds a typed
                // map; a JSON object with two keys gives a two-entry map. An empty string makes
                // Gson return null, which the next check rejects.
                Object a = ((com.google.gson.Gson) DefaultsHolder.defaults.getValue()).fromJson(string12, new JsonObjectConverter$versionsFromString$1().getType());
                Checks.checkNotNullExpressionValue(a, "gson.fromJson(value, obj\u2026ring, String>>() {}.type)");
                Map map = (Map) a;
                String string13 = n.isNull(columnIndexOrThrow37) ? null : n.getString(columnIndexOrThrow37);
                int i19 = n.getInt(columnIndexOrThrow38);
                // Group order: battery_optimization_disabled, auto_perm_removal, sdk_mode,
                // standby_state, location_accuracy, the parsed versions map, pipeline_config,
                // fe_java_sensor_collection.
                HeartbeatData.HeartbeatAdditionalInfo heartbeatAdditionalInfo = new HeartbeatData.HeartbeatAdditionalInfo(i14, i15, sdkMode, i16, i17, map, string13, i19);
                // Arguments follow the constructor, not the column order: the features group comes
                // after tracking_config_version, the additional info after device_type, and the id
                // last.
                HeartbeatData heartbeatData = new HeartbeatData(string, i, f, string2, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, string3, j, i13, string4, string5, heartbeatOnPhoneFeatures, string6, string7, string8, string9, string10, string11, heartbeatAdditionalInfo, j2);
                arrayList.add(heartbeatData);
            }
            return arrayList;
        } finally {
            // Runs on every exit, including a failed column lookup or JSON parse, so the cursor is
            // closed and the query returned to Room.
            n.close();
            this.query.release();
        }
    }
}
