package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

/**
 * One adapter class serves thirteen tables, chosen by entityType. For any entityType, createQuery
 * and bind must agree on column order and placeholder count.
 */
public final class SensorEntityInserter extends androidx.room.g_2 {
    // Selects which entity table this adapter writes to.
    public final int entityType;

    public SensorEntityInserter(androidx.room.RoomDatabase roomDatabase, int entityType) {
        super(roomDatabase);
        this.entityType = entityType;
    }

    @Override // androidx.room.g_2
    public final String createQuery() {
        // Values 0 to 11 select a named table. Every other value, including negatives, falls
        // through to StateData.
        switch (entityType) {
            case 0:
                // nullif(?, 0) writes an id of 0 as NULL, so the database can assign the key. A
                // nonzero id that clashes with an existing row replaces it through OR REPLACE.
                return "INSERT OR REPLACE INTO `UserAccelerationData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `PressureData` (`time_unix_epoch`,`pressure`,`tracking_state`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR REPLACE INTO `GravityData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR REPLACE INTO `AccelerometerData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR REPLACE INTO `MagnetometerData` (`accuracy`,`time_unix_epoch`,`bias_x`,`bias_y`,`bias_z`,`mag_x`,`mag_y`,`mag_z`,`computed_bias`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 5:
                return "INSERT OR REPLACE INTO `QuaternionData` (`time_unix_epoch`,`q_w`,`q_x`,`q_y`,`q_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 6:
                return "INSERT OR REPLACE INTO `SignificantMotionData` (`reported_time`,`time_unix_epoch`,`battery_level`,`tracking_state`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 7:
                return "INSERT OR REPLACE INTO `InfractionData` (`time_unix_epoch`,`time_zone`,`type`,`value`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 8:
                // Unlike the other tables, the id placeholder here is ninth, not last. The center
                // and trigger location columns come after it, so bind puts the id at index 9.
                return "INSERT OR REPLACE INTO `GeofenceData` (`geofence_id`,`radius`,`time_unix_epoch`,`battery_level`,`exit_reason`,`exit_distance`,`tracking_state`,`type`,`id`,`geofence_center_latitude`,`geofence_center_longitude`,`geofence_center_horizontal_accuracy`,`geofence_center_speed`,`geofence_center_source`,`geofence_trigger_latitude`,`geofence_trigger_longitude`,`geofence_trigger_horizontal_accuracy`,`geofence_trigger_speed`,`geofence_trigger_source`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `LocationData` (`altitude`,`battery_level`,`course`,`horizontal_accuracy`,`latitude`,`longitude`,`powered`,`speed`,`source`,`time_unix_epoch`,`time_zone`,`vertical_accuracy`,`wifi_state`,`audio_context`,`network`,`tracking_config_version`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 10:
                return "INSERT OR REPLACE INTO `GyroscopeData` (`time_unix_epoch`,`gyro_x`,`gyro_y`,`gyro_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 11:
                return "INSERT OR REPLACE INTO `CollectOnlyPeriodData` (`start_time`,`encoded_start_time`,`end_time`,`encoded_end_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR REPLACE INTO `StateData` (`battery_level`,`geofence_horizontal_accuracy`,`geofence_latitude`,`geofence_longitude`,`geofence_radius`,`reason`,`tracking_state`,`time_unix_epoch`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override // androidx.room.g_2
    public final void bind(sqlite.SqliteStatement statement, Object obj) {
        // Indices are 1-based and follow the column list in createQuery for the same entityType.
        // The cast throws ClassCastException if obj does not match the table chosen by entityType.
        switch (entityType) {
            case 0:
                UserAccelerationData data = (UserAccelerationData) obj;
                statement.bindLong(1, data.e());
                statement.bindDouble(2, data.g());
                statement.bindDouble(3, data.h());
                statement.bindDouble(4, data.i());
                // Nullable strings are bound as NULL explicitly, because bindString is never
                // handed a null.
                if (data.d() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.d());
                }
                // f() fills the final id placeholder, where a value of 0 becomes NULL through
                // nullif.
                statement.bindLong(6, data.f());
                return;
            case 1:
                PressureData data2 = (PressureData) obj;
                statement.bindLong(1, data2.e());
                statement.bindDouble(2, data2.g());
                if (data2.d() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data2.d());
                }
                statement.bindLong(4, data2.f());
                return;
            case 2:
                GravityData data3 = (GravityData) obj;
                statement.bindLong(1, data3.e());
                statement.bindDouble(2, data3.g());
                statement.bindDouble(3, data3.h());
                statement.bindDouble(4, data3.i());
                if (data3.d() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data3.d());
                }
                statement.bindLong(6, data3.f());
                return;
            case 3:
                AccelerometerData accelerometerData = (AccelerometerData) obj;
                statement.bindLong(1, accelerometerData.e());
                statement.bindDouble(2, accelerometerData.g());
                statement.bindDouble(3, accelerometerData.h());
                statement.bindDouble(4, accelerometerData.i());
                if (accelerometerData.d() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, accelerometerData.d());
                }
                statement.bindLong(6, accelerometerData.f());
                return;
            case 4:
                MagnetometerData data4 = (MagnetometerData) obj;
                // The column order puts accuracy before time. The getters interleave: i, k, m fill
                // bias_x/y/z and j, l, n fill mag_x/y/z.
                statement.bindLong(1, data4.f());
                statement.bindLong(2, data4.e());
                statement.bindDouble(3, data4.i());
                statement.bindDouble(4, data4.k());
                statement.bindDouble(5, data4.m());
                statement.bindDouble(6, data4.j());
                statement.bindDouble(7, data4.l());
                statement.bindDouble(8, data4.n());
                // computed_bias is written as an integer through bindLong.
                statement.bindLong(9, data4.g());
                if (data4.d() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, data4.d());
                }
                statement.bindLong(11, data4.h());
                return;
            case 5:
                QuaternionData data5 = (QuaternionData) obj;
                statement.bindLong(1, data5.e());
                statement.bindDouble(2, data5.g());
                statement.bindDouble(3, data5.h());
                statement.bindDouble(4, data5.i());
                statement.bindDouble(5, data5.j());
                if (data5.d() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, data5.d());
                }
                statement.bindLong(7, data5.f());
                return;
            case 6:
                SignificantMotionData data6 = (SignificantMotionData) obj;
                statement.bindLong(1, data6.e());
                statement.bindLong(2, data6.g());
                // battery_level comes from b(), not from the d() to f() getters used for the other
                // columns.
                statement.bindDouble(3, data6.b());
                if (data6.d() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data6.d());
                }
                statement.bindLong(5, data6.f());
                return;
            case 7:
                InfractionData data7 = (InfractionData) obj;
                // time_zone is bound as a long here. Type is a nullable string, and value is a
                // long.
                statement.bindLong(1, data7.e());
                statement.bindLong(2, data7.g());
                if (data7.h() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data7.h());
                }
                statement.bindLong(4, data7.i());
                if (data7.d() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data7.d());
                }
                statement.bindLong(6, data7.f());
                return;
            case 8:
                final GeofenceData data8 = (GeofenceData) obj;
                if (data8.i() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, data8.i());
                }
                statement.bindDouble(2, data8.j());
                statement.bindLong(3, data8.e());
                statement.bindDouble(4, data8.b());
                if (data8.m() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data8.m());
                }
                // exit_distance is a nullable boxed Float. A non-null value is widened to double
                // before binding.
                if (data8.g() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, data8.g().floatValue());
                }
                if (data8.d() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, data8.d());
                }
                if (data8.f() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data8.f());
                }
                // The id comes from l() and goes into placeholder 9, matching its place in the
                // GeofenceData column list.
                statement.bindLong(9, data8.l());
                final GeofenceLocation centerLocation = data8.h();
                // A null center location still binds all five center placeholders (10 to 14) as
                // NULL, so no parameter keeps a value from an earlier row.
                if (centerLocation != null) {
                    statement.bindDouble(10, centerLocation.c());
                    statement.bindDouble(11, centerLocation.e());
                    statement.bindDouble(12, centerLocation.a());
                    statement.bindDouble(13, centerLocation.g());
                    if (centerLocation.f() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, centerLocation.f());
                    }
                } else {
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                final GeofenceLocation triggerLocation = data8.k();
                // With a trigger location the method returns here. Without one it falls through to
                // the NULL binds for 15 to 19.
                if (triggerLocation != null) {
                    statement.bindDouble(15, triggerLocation.c());
                    statement.bindDouble(16, triggerLocation.e());
                    statement.bindDouble(17, triggerLocation.a());
                    statement.bindDouble(18, triggerLocation.g());
                    if (triggerLocation.f() == null) {
                        statement.bindNull(19);
                        return;
                    } else {
                        statement.bindString(19, triggerLocation.f());
                        return;
                    }
                }
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
                statement.bindNull(18);
                statement.bindNull(19);
                return;
            case 9:
                LocationData data9 = (LocationData) obj;
                // Altitude is bound first and the time goes in at 10 through e(). The id is last,
                // through j().
                statement.bindDouble(1, data9.f());
                statement.bindDouble(2, data9.b());
                statement.bindDouble(3, data9.h());
                statement.bindDouble(4, data9.i());
                statement.bindDouble(5, data9.k());
                statement.bindDouble(6, data9.l());
                // powered is bound as a long, and wifi_state at 13 is bound the same way.
                statement.bindLong(7, data9.o());
                statement.bindDouble(8, data9.q());
                if (data9.p() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, data9.p());
                }
                statement.bindLong(10, data9.e());
                statement.bindLong(11, data9.r());
                statement.bindDouble(12, data9.t());
                statement.bindLong(13, data9.u());
                if (data9.g() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, data9.g());
                }
                if (data9.m() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, data9.m());
                }
                if (data9.s() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, data9.s());
                }
                if (data9.d() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, data9.d());
                }
                statement.bindLong(18, data9.j());
                return;
            case 10:
                GyroscopeData data10 = (GyroscopeData) obj;
                statement.bindLong(1, data10.e());
                statement.bindDouble(2, data10.g());
                statement.bindDouble(3, data10.h());
                statement.bindDouble(4, data10.i());
                if (data10.d() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data10.d());
                }
                statement.bindLong(6, data10.f());
                return;
            case 11:
                // This row is read through public fields, not getters. An id of 0 still becomes
                // NULL through nullif.
                CollectOnlyPeriodData collectOnlyPeriodData = (CollectOnlyPeriodData) obj;
                statement.bindLong(1, collectOnlyPeriodData.startTime);
                statement.bindLong(2, collectOnlyPeriodData.encodedStartTime);
                statement.bindLong(3, collectOnlyPeriodData.endTime);
                statement.bindLong(4, collectOnlyPeriodData.encodedEndTime);
                statement.bindLong(5, collectOnlyPeriodData.id);
                return;
            default:
                // Reached for every entityType outside 0 to 11, so obj must then be a StateData.
                StateData stateData = (StateData) obj;
                statement.bindDouble(1, stateData.b());
                statement.bindDouble(2, stateData.g());
                statement.bindDouble(3, stateData.h());
                statement.bindDouble(4, stateData.i());
                statement.bindDouble(5, stateData.j());
                if (stateData.k() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stateData.k());
                }
                if (stateData.d() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, stateData.d());
                }
                statement.bindLong(8, stateData.e());
                statement.bindLong(9, stateData.f());
                return;
        }
    }
}
