/*
 * One Room insertion adapter serves thirteen entity tables. entityType, fixed at construction,
 * picks both the INSERT OR REPLACE statement returned by createQuery and the field binding done in
 * bind. Types 0 to 11 cover UserAccelerationData, PressureData, GravityData, AccelerometerData,
 * MagnetometerData, QuaternionData, SignificantMotionData, InfractionData, GeofenceData,
 * LocationData, GyroscopeData and CollectOnlyPeriodData, and every other value selects StateData.
 * Room prepares the statement from createQuery and calls bind for each entity, so for a given type
 * both switches must agree on table, column order and placeholder count, and the entity passed in
 * must be of that type's class.
 */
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

public final class SensorEntityInserter extends androidx.room.EntityInsertionAdapter {
    // Selects which entity table this adapter writes to.
    public final int entityType;

    /**
     * Any int is accepted. Values outside 0 to 11 are not rejected but select the StateData
     * statement and a StateData cast, so objects passed to insert must match the type chosen here
     * or bind throws ClassCastException.
     */
    public SensorEntityInserter(androidx.room.RoomDatabase roomDatabase, int entityType) {
        super(roomDatabase);
        this.entityType = entityType;
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // Every statement uses INSERT OR REPLACE, so a row that clashes on a unique key is
        // replaced rather than raising an error. Each one wraps the id placeholder in nullif(?,
        // 0), so an id of 0 is written as NULL. The column list fixes the parameter order that the
        // matching bind case must follow.
        switch (entityType) {
            case 0:
                return "INSERT OR REPLACE INTO `UserAccelerationData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `PressureData` (`time_unix_epoch`,`pressure`,`tracking_state`,`id`) VALUES (?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR REPLACE INTO `GravityData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR REPLACE INTO `AccelerometerData` (`time_unix_epoch`,`accel_x`,`accel_y`,`accel_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 4:
                // Accuracy comes before the timestamp here. bind writes the uncalibrated readings
                // into mag_x to mag_z and the bias components into bias_x to bias_z.
                return "INSERT OR REPLACE INTO `MagnetometerData` (`accuracy`,`time_unix_epoch`,`bias_x`,`bias_y`,`bias_z`,`mag_x`,`mag_y`,`mag_z`,`computed_bias`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 5:
                // Quaternion components are bound in w, x, y, z order.
                return "INSERT OR REPLACE INTO `QuaternionData` (`time_unix_epoch`,`q_w`,`q_x`,`q_y`,`q_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 6:
                // In bind, reported_time receives getTimestamp and time_unix_epoch receives
                // getSystemTimestamp.
                return "INSERT OR REPLACE INTO `SignificantMotionData` (`reported_time`,`time_unix_epoch`,`battery_level`,`tracking_state`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            case 7:
                return "INSERT OR REPLACE INTO `InfractionData` (`time_unix_epoch`,`time_zone`,`type`,`value`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 8:
                // There are nineteen placeholders, with the id ninth rather than last; columns 10
                // to 14 flatten the geofence center and columns 15 to 19 the trigger location.
                return "INSERT OR REPLACE INTO `GeofenceData` (`geofence_id`,`radius`,`time_unix_epoch`,`battery_level`,`exit_reason`,`exit_distance`,`tracking_state`,`type`,`id`,`geofence_center_latitude`,`geofence_center_longitude`,`geofence_center_horizontal_accuracy`,`geofence_center_speed`,`geofence_center_source`,`geofence_trigger_latitude`,`geofence_trigger_longitude`,`geofence_trigger_horizontal_accuracy`,`geofence_trigger_speed`,`geofence_trigger_source`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 9:
                // There are eighteen placeholders; tracking_config_version is fed from getVersion,
                // and powered and wifi_state are bound as integers.
                return "INSERT OR REPLACE INTO `LocationData` (`altitude`,`battery_level`,`course`,`horizontal_accuracy`,`latitude`,`longitude`,`powered`,`speed`,`source`,`time_unix_epoch`,`time_zone`,`vertical_accuracy`,`wifi_state`,`audio_context`,`network`,`tracking_config_version`,`tracking_state`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 10:
                return "INSERT OR REPLACE INTO `GyroscopeData` (`time_unix_epoch`,`gyro_x`,`gyro_y`,`gyro_z`,`tracking_state`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 11:
                // This is the only table here without a tracking_state column.
                return "INSERT OR REPLACE INTO `CollectOnlyPeriodData` (`start_time`,`encoded_start_time`,`end_time`,`encoded_end_time`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            default:
                // Reached for any entityType other than 0 to 11. Here tracking_state is fed from
                // getState, and time_unix_epoch is the eighth column, after it.
                return "INSERT OR REPLACE INTO `StateData` (`battery_level`,`geofence_horizontal_accuracy`,`geofence_latitude`,`geofence_longitude`,`geofence_radius`,`reason`,`tracking_state`,`time_unix_epoch`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // Indexes are 1-based and must follow the column order of the same case in createQuery.
        // Nullable strings are checked first because bindString does not take null, so those
        // columns get bindNull instead.
        switch (entityType) {
            case 0:
                // Room calls bind once per entity on a reused prepared statement, so every
                // placeholder is bound each time. Each case returns right after its last bind so
                // control never falls into the next case.
                UserAccelerationData data = (UserAccelerationData) obj;
                statement.bindLong(1, data.getTimestamp());
                statement.bindDouble(2, data.getXAccel());
                statement.bindDouble(3, data.getYAccel());
                statement.bindDouble(4, data.getZAccel());
                // Every table's tracking_state is a nullable string, so this check recurs in each
                // case.
                if (data.getTrackingState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getTrackingState());
                }
                // An id of 0 turns into NULL through nullif. For example, a new sample with id 0
                // is written with a NULL id, while id 42 is written as 42 and replaces any row it
                // clashes with.
                statement.bindLong(6, data.getId());
                return;
            case 1:
                PressureData data2 = (PressureData) obj;
                statement.bindLong(1, data2.getTimestamp());
                statement.bindDouble(2, data2.getPressure());
                if (data2.getTrackingState() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data2.getTrackingState());
                }
                statement.bindLong(4, data2.getId());
                return;
            case 2:
                GravityData data3 = (GravityData) obj;
                statement.bindLong(1, data3.getTimestamp());
                statement.bindDouble(2, data3.getXAccel());
                statement.bindDouble(3, data3.getYAccel());
                statement.bindDouble(4, data3.getZAccel());
                if (data3.getTrackingState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data3.getTrackingState());
                }
                statement.bindLong(6, data3.getId());
                return;
            case 3:
                AccelerometerData accelerometerData = (AccelerometerData) obj;
                statement.bindLong(1, accelerometerData.getTimestamp());
                statement.bindDouble(2, accelerometerData.getXAccel());
                statement.bindDouble(3, accelerometerData.getYAccel());
                statement.bindDouble(4, accelerometerData.getZAccel());
                if (accelerometerData.getTrackingState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, accelerometerData.getTrackingState());
                }
                statement.bindLong(6, accelerometerData.getId());
                return;
            case 4:
                MagnetometerData data4 = (MagnetometerData) obj;
                // Accuracy is an integer column, bound first to match the statement.
                statement.bindLong(1, data4.getAccuracy());
                statement.bindLong(2, data4.getTimestamp());
                statement.bindDouble(3, data4.getXBias());
                statement.bindDouble(4, data4.getYBias());
                statement.bindDouble(5, data4.getZBias());
                statement.bindDouble(6, data4.getXUncalibrated());
                statement.bindDouble(7, data4.getYUncalibrated());
                statement.bindDouble(8, data4.getZUncalibrated());
                statement.bindLong(9, data4.getComputedBias());
                if (data4.getTrackingState() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, data4.getTrackingState());
                }
                statement.bindLong(11, data4.getId());
                return;
            case 5:
                QuaternionData data5 = (QuaternionData) obj;
                statement.bindLong(1, data5.getTimestamp());
                statement.bindDouble(2, data5.getW());
                statement.bindDouble(3, data5.getX());
                statement.bindDouble(4, data5.getY());
                statement.bindDouble(5, data5.getZ());
                if (data5.getTrackingState() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, data5.getTrackingState());
                }
                statement.bindLong(7, data5.getId());
                return;
            case 6:
                SignificantMotionData data6 = (SignificantMotionData) obj;
                statement.bindLong(1, data6.getTimestamp());
                statement.bindLong(2, data6.getSystemTimestamp());
                statement.bindDouble(3, data6.getBatteryLevel());
                if (data6.getTrackingState() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data6.getTrackingState());
                }
                statement.bindLong(5, data6.getId());
                return;
            case 7:
                InfractionData data7 = (InfractionData) obj;
                statement.bindLong(1, data7.getTimestamp());
                // The time zone is stored as an integer, not a string.
                statement.bindLong(2, data7.getTimeZone());
                if (data7.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data7.getType());
                }
                // The value is bound as an integer, while type is a nullable string.
                statement.bindLong(4, data7.getValue());
                if (data7.getTrackingState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data7.getTrackingState());
                }
                statement.bindLong(6, data7.getId());
                return;
            case 8:
                // Geofence rows embed two optional GeofenceLocation objects, and each one is
                // spread over five columns.
                final GeofenceData data8 = (GeofenceData) obj;
                if (data8.getGeofenceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, data8.getGeofenceId());
                }
                statement.bindDouble(2, data8.getRadius());
                statement.bindLong(3, data8.getTimestamp());
                statement.bindDouble(4, data8.getBatteryLevel());
                if (data8.getExitReason() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data8.getExitReason());
                }
                // A null exit distance stays NULL; otherwise its float value is widened to double,
                // so 12.5f stays 12.5 but 0.1f is stored as about 0.10000000149.
                if (data8.getExitDistance() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, data8.getExitDistance().floatValue());
                }
                if (data8.getTrackingState() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, data8.getTrackingState());
                }
                if (data8.getType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, data8.getType());
                }
                // The id is bound at slot 9 to match the statement, with the location columns
                // following it.
                statement.bindLong(9, data8.getId());
                final GeofenceLocation centerLocation = data8.getGeofenceCenter();
                // When a center is present, latitude, longitude, horizontal accuracy and speed go
                // to slots 10 to 13, and the source string, or NULL, goes to slot 14.
                if (centerLocation != null) {
                    statement.bindDouble(10, centerLocation.getLatitude());
                    statement.bindDouble(11, centerLocation.getLongitude());
                    statement.bindDouble(12, centerLocation.getHorizontalAccuracy());
                    statement.bindDouble(13, centerLocation.getSpeed());
                    if (centerLocation.getSource() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, centerLocation.getSource());
                    }
                } else {
                    // With no center, all five center slots are set to NULL explicitly, because a
                    // slot left unbound on the reused statement could keep the previous entity's
                    // value.
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                final GeofenceLocation triggerLocation = data8.getGeofenceTrigger();
                // When a trigger is present, slots 15 to 19 are filled the same way and the method
                // returns here.
                if (triggerLocation != null) {
                    statement.bindDouble(15, triggerLocation.getLatitude());
                    statement.bindDouble(16, triggerLocation.getLongitude());
                    statement.bindDouble(17, triggerLocation.getHorizontalAccuracy());
                    statement.bindDouble(18, triggerLocation.getSpeed());
                    if (triggerLocation.getSource() == null) {
                        statement.bindNull(19);
                        return;
                    } else {
                        statement.bindString(19, triggerLocation.getSource());
                        return;
                    }
                }
                // Reached only when the trigger location is null, and blanks its five columns.
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
                statement.bindNull(18);
                statement.bindNull(19);
                return;
            case 9:
                LocationData data9 = (LocationData) obj;
                // Location rows bind mostly doubles; powered (slot 7), timestamp (10), time zone
                // (11) and wifi state (13) go in as integers.
                statement.bindDouble(1, data9.getAltitude());
                statement.bindDouble(2, data9.getBatteryLevel());
                statement.bindDouble(3, data9.getCourse());
                statement.bindDouble(4, data9.getHorizontalAccuracy());
                statement.bindDouble(5, data9.getLatitude());
                statement.bindDouble(6, data9.getLongitude());
                statement.bindLong(7, data9.getPowered());
                statement.bindDouble(8, data9.getSpeed());
                if (data9.getSource() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, data9.getSource());
                }
                statement.bindLong(10, data9.getTimestamp());
                statement.bindLong(11, data9.getTimeZone());
                statement.bindDouble(12, data9.getVerticalAccuracy());
                statement.bindLong(13, data9.getWifiState());
                if (data9.getAudioContext() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, data9.getAudioContext());
                }
                if (data9.getNetwork() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, data9.getNetwork());
                }
                // getVersion supplies the tracking_config_version column.
                if (data9.getVersion() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, data9.getVersion());
                }
                if (data9.getTrackingState() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, data9.getTrackingState());
                }
                // The id at slot 18 goes through nullif like the others.
                statement.bindLong(18, data9.getId());
                return;
            case 10:
                GyroscopeData data10 = (GyroscopeData) obj;
                statement.bindLong(1, data10.getTimestamp());
                statement.bindDouble(2, data10.getXGyroscope());
                statement.bindDouble(3, data10.getYGyroscope());
                statement.bindDouble(4, data10.getZGyroscope());
                if (data10.getTrackingState() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data10.getTrackingState());
                }
                statement.bindLong(6, data10.getId());
                return;
            case 11:
                // CollectOnlyPeriodData exposes public fields rather than getters, and all five
                // columns are integers, so there is no null handling here.
                CollectOnlyPeriodData collectOnlyPeriodData = (CollectOnlyPeriodData) obj;
                statement.bindLong(1, collectOnlyPeriodData.startTime);
                statement.bindLong(2, collectOnlyPeriodData.encodedStartTime);
                statement.bindLong(3, collectOnlyPeriodData.endTime);
                statement.bindLong(4, collectOnlyPeriodData.encodedEndTime);
                statement.bindLong(5, collectOnlyPeriodData.id);
                return;
            default:
                // The five geofence numbers are bound with bindDouble and no null check, unlike
                // the nullable location columns of GeofenceData.
                StateData stateData = (StateData) obj;
                statement.bindDouble(1, stateData.getBatteryLevel());
                statement.bindDouble(2, stateData.getGeofenceHorizontalAccuracy());
                statement.bindDouble(3, stateData.getGeofenceLatitude());
                statement.bindDouble(4, stateData.getGeofenceLongitude());
                statement.bindDouble(5, stateData.getGeofenceRadius());
                if (stateData.getReason() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stateData.getReason());
                }
                if (stateData.getState() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, stateData.getState());
                }
                // The timestamp goes to slot 8 and the id to slot 9, the order in which the
                // StateData statement lists them.
                statement.bindLong(8, stateData.getTimestamp());
                statement.bindLong(9, stateData.getId());
                return;
        }
    }
}
