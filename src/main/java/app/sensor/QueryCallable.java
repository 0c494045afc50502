/*
 * Runs one Room database operation on the thread that calls it, chosen by an integer kind that is
 * fixed at construction together with a DAO object and a payload. call() switches on kind and
 * casts the target to the DAO type for that branch. Writes open a transaction on the DAO's
 * database, hand the payload to that DAO's insert adapter, mark success and end the transaction.
 * Reads run the payload query through DBUtil, look up column indexes by name, build one model
 * object per row, then close the cursor and release the query. The three fields are final and
 * there is no other state, so a kind paired with the wrong target or payload type fails only at
 * the cast inside call().
 */
package app.sensor;

import android.database.Cursor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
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

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one DAO operation, chosen by {@code kind}, against {@code target}: either a batch write
 * inside a transaction or a query whose rows are mapped to model objects.
 */
public final class QueryCallable implements Callable {
    /**
     * Chooses the branch in call(). Each value from 0 to 27 has its own case; any other value,
     * negative or above 27, goes to the default branch, which reads state rows. For example, kind
     * 21 maps location rows through queryLocations, and kind 17 inserts a list of locations.
     */
    public final int kind;
    /**
     * The DAO that the chosen branch casts to, such as LocationDao for kinds 17 and 21. Write
     * branches use both its database and its adapter field; read branches use only its database.
     * If the runtime type does not match the kind, call() throws ClassCastException before it
     * touches the database.
     */
    public final Object target;
    /**
     * This is a List for the batch writes, a single CollectOnlyPeriodData for kind 23, and an
     * androidx.room.RoomSQLiteQuery for every read.
     */
    public final Object payload;

    /**
     * Stores the three values without any check. A wrong pairing of kind, target and payload is
     * not detected here; it surfaces as a ClassCastException when call() runs.
     */
    public QueryCallable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Does all of its work on the calling thread. Exceptions from a cast, a missing column or the
     * database propagate out of call() unchanged, and no branch catches them.
     */
    @Override
    public final Object call() {
        // Write kinds return Unit.INSTANCE once their transaction has ended. Read kinds
        // return an ArrayList of model objects in cursor order. The exception is kind 25, which
        // returns one CollectOnlyPeriodData or null.
        switch (this.kind) {
            // Kinds whose case only calls a private helper and returns Unit are writes; the helper
            // holds the transaction logic.
            case 0: {
                this.insertHeaderEntries();
                return Unit.INSTANCE;
            }
            case 1: {
                this.insertEventEntries();
                return Unit.INSTANCE;
            }
            case 2: {
                this.insertAccelerationEntries();
                return Unit.INSTANCE;
            }
            case 3: {
                this.insertPressureEntries();
                return Unit.INSTANCE;
            }
            // Kinds whose case returns a helper's result directly are reads, and the helper's list
            // becomes the value of call().
            case 4:
                return this.queryEvents();
            case 5: {
                this.insertGravityEntries();
                return Unit.INSTANCE;
            }
            case 6:
                return this.queryUserAccelerations();
            case 7: {
                this.insertTrackingStateEntries();
                return Unit.INSTANCE;
            }
            case 8:
                return this.queryPressures();
            case 9: {
                this.insertMagnetometerEntries();
                return Unit.INSTANCE;
            }
            case 10:
                return this.queryGravities();
            case 11: {
                this.insertQuaternionEntries();
                return Unit.INSTANCE;
            }
            case 12:
                return this.queryMagnetometers();
            case 13:
                return this.queryQuaternions();
            case 14: {
                SignificantMotionDao dao = (SignificantMotionDao) this.target;
                // The whole list is inserted inside one transaction, so a batch of many rows is
                // committed together instead of row by row.
                dao.database.beginTransaction();
                try {
                    // If the adapter throws partway through the list, the next line is skipped,
                    // and the endTransaction in finally then rolls back every row from this batch.
                    dao.insertionAdapter.insert((List) this.payload);
                    // Reached only when every element was inserted; without this mark,
                    // endTransaction would roll the batch back even on success.
                    dao.database.setTransactionSuccessful();
                } finally {
                    // Runs on success and on failure alike, so the transaction begun above is
                    // always closed and the database is not left inside an open transaction.
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                // Same transaction pattern as kind 14, but through InfractionDao's field named
                // insertAdapter rather than insertionAdapter.
                InfractionDao dao = (InfractionDao) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // Geofence rows are written the same way, all or none inside one transaction.
                GeofenceDataDao dao = (GeofenceDataDao) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                // Location rows are written in one transaction through LocationDao's
                // insertionAdapter.
                LocationDao dao = (LocationDao) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertionAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 18:
                return this.querySignificantMotions();
            case 19:
                return this.queryInfractions();
            case 20:
                return this.queryGeofences();
            case 21:
                return this.queryLocations();
            case 22: {
                // Gyroscope rows use the same all-or-none transaction around the insertionAdapter
                // of GyroscopeDataDao.
                GyroscopeDataDao dao = (GyroscopeDataDao) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertionAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                // The only write whose payload is a single object rather than a List; casting a
                // List here would throw ClassCastException.
                CollectOnlyPeriodDao dao = (CollectOnlyPeriodDao) this.target;
                dao.database.beginTransaction();
                try {
                    // One row goes through the DAO's inserter, still wrapped in a transaction so a
                    // failure leaves nothing committed.
                    dao.inserter.insert((CollectOnlyPeriodData) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 24:
                return this.queryGyroscopes();
            // The only read that returns one object, or null when the query matches no row.
            case 25:
                return this.queryCollectOnlyPeriod();
            case 26: {
                // Activity rows use the insertAdapter of ActivityDataDao inside one transaction.
                ActivityDataDao dao = (ActivityDataDao) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                // State rows are written through StateDataDao2, the same DAO type the default
                // branch reads from.
                StateDataDao2 dao = (StateDataDao2) this.target;
                dao.database.beginTransaction();
                try {
                    dao.insertAdapter.insert((List) this.payload);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Any kind outside 0 to 27 lands here and is treated as a state-row read, so the
                // payload must be a RoomSQLiteQuery and the target a StateDataDao2.
                final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
                // Only the DAO's database is used; the query itself comes entirely from the
                // payload.
                Cursor cursor = androidx.room.util.DBUtil.query(((StateDataDao2) this.target).database, query, false, null);
                ArrayList list;
                try {
                    // All nine indexes are looked up before the first row is read, so a query
                    // lacking any one of these columns throws here even if it would return no
                    // rows.
                    int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
                    int horizontalAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_horizontal_accuracy");
                    int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_latitude");
                    int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_longitude");
                    int radiusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_radius");
                    int reasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reason");
                    int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // getCount sizes the list to the exact number of rows, so adding one object
                    // per row never grows the backing array.
                    list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final float batteryLevel = cursor.getFloat(batteryLevelIndex);
                        final float geofenceHorizontalAccuracy = cursor.getFloat(horizontalAccuracyIndex);
                        final double geofenceLatitude = cursor.getDouble(latitudeIndex);
                        final double geofenceLongitude = cursor.getDouble(longitudeIndex);
                        final float geofenceRadius = cursor.getFloat(radiusIndex);
                        // Text columns are checked with isNull first, so a NULL becomes a Java
                        // null instead of depending on what getString returns for NULL.
                        final String stateChangeReason = cursor.isNull(reasonIndex) ? null : cursor.getString(reasonIndex);
                        final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                        final long timeUnixEpoch = cursor.getLong(timeIndex);
                        final long id = cursor.getLong(idIndex);
                        // The ninth constructor argument is the constant 0L and is never read from
                        // a column, so every mapped StateData carries 0 there whatever the table
                        // holds.
                        list.add(new StateData(batteryLevel, geofenceHorizontalAccuracy, geofenceLatitude, geofenceLongitude, geofenceRadius, stateChangeReason, trackingState, timeUnixEpoch, 0L, id));
                    }
                } finally {
                    // Closing the cursor comes before releasing the query, and both run in finally
                    // so they also happen when mapping a row throws.
                    cursor.close();
                    // Gives the RoomSQLiteQuery back to Room for reuse, so this callable's payload
                    // must not be run a second time.
                    query.release();
                }
                // Rows keep cursor order, and an empty result yields an empty list rather than
                // null.
                return list;
            }
        }
    }

    /**
     * Write for kind 0: inserts the payload list through HeartbeatDao's insertAdapter inside one
     * transaction, committing all rows or none.
     */
    private final void insertHeaderEntries() {
        HeartbeatDao dao = (HeartbeatDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 1: the event list goes through EventDataDao's insertAdapter; a failure
     * anywhere rolls back the whole list.
     */
    private final void insertEventEntries() {
        EventDataDao dao = (EventDataDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 2: user acceleration rows go through the insertionAdapter of
     * UserAccelerationDataDao.
     */
    private final void insertAccelerationEntries() {
        UserAccelerationDataDao dao = (UserAccelerationDataDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 3: PressureDataDao names its adapter field inserter, but the transaction
     * handling is identical to the other writes.
     */
    private final void insertPressureEntries() {
        PressureDataDao dao = (PressureDataDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.inserter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 5: the target must be a GravityDataStore2, which is also the type
     * queryGravities reads from for kind 10.
     */
    private final void insertGravityEntries() {
        GravityDataStore2 dao = (GravityDataStore2) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 7: the target is cast to AccelerometerDao2 and its inserter receives the
     * list.
     */
    private final void insertTrackingStateEntries() {
        AccelerometerDao2 dao = (AccelerometerDao2) this.target;
        dao.database.beginTransaction();
        try {
            dao.inserter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 9: magnetometer rows go through MagnetometerDataDao's insertionAdapter, all
     * or none.
     */
    private final void insertMagnetometerEntries() {
        MagnetometerDataDao dao = (MagnetometerDataDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Write for kind 11: quaternion rows go through QuaternionDao's insertionAdapter inside one
     * transaction.
     */
    private final void insertQuaternionEntries() {
        QuaternionDao dao = (QuaternionDao) this.target;
        dao.database.beginTransaction();
        try {
            dao.insertionAdapter.insert((List) this.payload);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
    }

    /**
     * Read for kind 4: maps each row to EventData, turning the stored values text back into a Gson
     * JsonObject.
     */
    private final ArrayList queryEvents() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((EventDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valuesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "values");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL type column becomes a null type on the EventData.
                final String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // A NULL values column gives a null string, and Gson's fromJson returns null for a
                // null input, so the event then holds a null JsonObject.
                final String values = cursor.isNull(valuesIndex) ? null : cursor.getString(valuesIndex);
                // The stored values column holds a JSON object.
                final Object json = ((com.google.gson.Gson) DefaultsHolder.defaults.getValue()).fromJson(values, com.google.gson.JsonObject.class);
                // The id is applied with setId after construction, because this constructor takes
                // only type, values and time.
                final EventData eventData = new EventData(type, (com.google.gson.JsonObject) json, cursor.getLong(timeIndex));
                eventData.setId(cursor.getLong(idIndex));
                list.add(eventData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 12: resolves eleven columns and maps each row to MagnetometerData in cursor
     * order.
     */
    private final ArrayList queryMagnetometers() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((MagnetometerDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int accuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int biasXIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bias_x");
            int biasYIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bias_y");
            int biasZIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bias_z");
            int magXIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mag_x");
            int magYIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mag_y");
            int magZIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mag_z");
            int computedBiasIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "computed_bias");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // accuracy and computed_bias are read as ints, while the bias and magnetic axes
                // are floats.
                final int accuracy = cursor.getInt(accuracyIndex);
                final long time = cursor.getLong(timeIndex);
                final float biasX = cursor.getFloat(biasXIndex);
                final float biasY = cursor.getFloat(biasYIndex);
                final float biasZ = cursor.getFloat(biasZIndex);
                final float magX = cursor.getFloat(magXIndex);
                final float magY = cursor.getFloat(magYIndex);
                final float magZ = cursor.getFloat(magZIndex);
                final int computedBias = cursor.getInt(computedBiasIndex);
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                // Constructor order is accuracy, time, the three bias axes, the three magnetic
                // axes, computed bias, tracking state and id, matching the reads above one for
                // one.
                final MagnetometerData magnetometerData = new MagnetometerData(accuracy, time, biasX, biasY, biasZ, magX, magY, magZ, computedBias, trackingState, id);
                list.add(magnetometerData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 25: reads at most one row, so any rows after the first that the query returns
     * are ignored.
     */
    private final CollectOnlyPeriodData queryCollectOnlyPeriod() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((CollectOnlyPeriodDao) this.target).database, query, false, null);
        try {
            final int startTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            final int encodedStartTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "encoded_start_time");
            final int endTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            final int encodedEndTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "encoded_end_time");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // moveToFirst returns false on an empty result, which yields null; otherwise the first
            // row's four times and an int id build the object.
            final CollectOnlyPeriodData collectOnlyPeriodData = cursor.moveToFirst() ? new CollectOnlyPeriodData(cursor.getLong(startTimeIndex), cursor.getLong(encodedStartTimeIndex), cursor.getLong(endTimeIndex), cursor.getLong(encodedEndTimeIndex), cursor.getInt(idIndex)) : null;
            // Returning inside try still runs the finally block, so the cursor is closed and the
            // query released before the caller gets the value.
            return collectOnlyPeriodData;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Read for kind 24: maps time, three gyro axes, tracking state and id per row into
     * GyroscopeData.
     */
    private final ArrayList queryGyroscopes() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((GyroscopeDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            final int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            final int gyroXIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gyro_x");
            final int gyroYIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gyro_y");
            final int gyroZIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gyro_z");
            final int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                final float gyroX = cursor.getFloat(gyroXIndex);
                final float gyroY = cursor.getFloat(gyroYIndex);
                final float gyroZ = cursor.getFloat(gyroZIndex);
                // Only tracking_state is checked for NULL; the numeric columns are read directly.
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                list.add(new GyroscopeData(time, gyroX, gyroY, gyroZ, trackingState, id));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 20: resolves nineteen columns, nine plain ones plus five each for the embedded
     * center and trigger locations.
     */
    private final ArrayList queryGeofences() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((GeofenceDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            final int geofenceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_id");
            final int radiusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "radius");
            final int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            final int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            final int exitReasonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "exit_reason");
            final int exitDistanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "exit_distance");
            final int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            final int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int centerLatitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_center_latitude");
            final int centerLongitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_center_longitude");
            final int centerAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_center_horizontal_accuracy");
            final int centerSpeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_center_speed");
            final int centerSourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_center_source");
            final int triggerLatitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_trigger_latitude");
            final int triggerLongitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_trigger_longitude");
            final int triggerAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_trigger_horizontal_accuracy");
            final int triggerSpeedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_trigger_speed");
            final int triggerSourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "geofence_trigger_source");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // geofence_id, exit_reason, tracking_state and type are all nullable text and are
                // null-checked the same way.
                String geofenceId;
                if (cursor.isNull(geofenceIdIndex)) {
                    geofenceId = null;
                }
                else {
                    geofenceId = cursor.getString(geofenceIdIndex);
                }
                final float radius = cursor.getFloat(radiusIndex);
                final long time = cursor.getLong(timeIndex);
                final float batteryLevel = cursor.getFloat(batteryLevelIndex);
                String exitReason;
                if (cursor.isNull(exitReasonIndex)) {
                    exitReason = null;
                }
                else {
                    exitReason = cursor.getString(exitReasonIndex);
                }
                // exit_distance is the one numeric column mapped to a boxed Float, so a NULL stays
                // null instead of being read as a number.
                Float exitDistance;
                if (cursor.isNull(exitDistanceIndex)) {
                    exitDistance = null;
                }
                else {
                    exitDistance = cursor.getFloat(exitDistanceIndex);
                }
                String trackingState;
                if (cursor.isNull(trackingStateIndex)) {
                    trackingState = null;
                }
                else {
                    trackingState = cursor.getString(trackingStateIndex);
                }
                String dataType;
                if (cursor.isNull(typeIndex)) {
                    dataType = null;
                }
                else {
                    dataType = cursor.getString(typeIndex);
                }
                final long id = cursor.getLong(idIndex);
                // An embedded location is absent only when all of its columns are null.
                GeofenceLocation centerLocation;
                if (cursor.isNull(centerLatitudeIndex) && cursor.isNull(centerLongitudeIndex) && cursor.isNull(centerAccuracyIndex) && cursor.isNull(centerSpeedIndex) && cursor.isNull(centerSourceIndex)) {
                    centerLocation = null;
                }
                else {
                    // Reached when at least one of the five center columns is non-null; for
                    // example, a row with only geofence_center_source set still yields a
                    // GeofenceLocation.
                    final double latitude = cursor.getDouble(centerLatitudeIndex);
                    final double longitude = cursor.getDouble(centerLongitudeIndex);
                    final float accuracy = cursor.getFloat(centerAccuracyIndex);
                    final float speed = cursor.getFloat(centerSpeedIndex);
                    String source;
                    // Within a present location only the source text is null-checked; latitude,
                    // longitude, accuracy and speed are read directly.
                    if (cursor.isNull(centerSourceIndex)) {
                        source = null;
                    }
                    else {
                        source = cursor.getString(centerSourceIndex);
                    }
                    centerLocation = new GeofenceLocation(latitude, longitude, accuracy, speed, source);
                }
                GeofenceLocation triggerLocation;
                // The trigger location follows the same all-null rule, using the five
                // geofence_trigger columns.
                if (cursor.isNull(triggerLatitudeIndex) && cursor.isNull(triggerLongitudeIndex) && cursor.isNull(triggerAccuracyIndex) && cursor.isNull(triggerSpeedIndex) && cursor.isNull(triggerSourceIndex)) {
                    triggerLocation = null;
                }
                else {
                    final double latitude = cursor.getDouble(triggerLatitudeIndex);
                    final double longitude = cursor.getDouble(triggerLongitudeIndex);
                    final float accuracy = cursor.getFloat(triggerAccuracyIndex);
                    final float speed = cursor.getFloat(triggerSpeedIndex);
                    String source;
                    if (cursor.isNull(triggerSourceIndex)) {
                        source = null;
                    }
                    else {
                        source = cursor.getString(triggerSourceIndex);
                    }
                    triggerLocation = new GeofenceLocation(latitude, longitude, accuracy, speed, source);
                }
                // The eleventh argument is the constant 0L rather than a column; center and
                // trigger locations may each be null independently.
                list.add(new GeofenceData(geofenceId, radius, centerLocation, triggerLocation, time, batteryLevel, exitReason, exitDistance, trackingState, dataType, 0L, id));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 19: maps six columns per row into InfractionData.
     */
    private final ArrayList queryInfractions() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((InfractionDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int timeZoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                // time_zone and value are read as ints, while time is a long.
                final int timeZone = cursor.getInt(timeZoneIndex);
                final String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                final int value = cursor.getInt(valueIndex);
                // The second and fifth arguments are constants written in the code, so every
                // mapped infraction gets the same two values there whatever the row holds.
                final InfractionData infractionData = new InfractionData(type, 0L, timeZone, value, 97, time);
                // Tracking state and id are not constructor arguments here and are applied through
                // setters afterwards.
                infractionData.setTrackingState(cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex));
                infractionData.setId(cursor.getLong(idIndex));
                list.add(infractionData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 18: maps reported time, event time, battery level, tracking state and id into
     * SignificantMotionData.
     */
    private final ArrayList querySignificantMotions() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((SignificantMotionDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int reportedTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reported_time");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long reportedTime = cursor.getLong(reportedTimeIndex);
                final long time = cursor.getLong(timeIndex);
                final float batteryLevel = cursor.getFloat(batteryLevelIndex);
                String trackingState;
                if (cursor.isNull(trackingStateIndex)) {
                    trackingState = null;
                }
                else {
                    trackingState = cursor.getString(trackingStateIndex);
                }
                final long id = cursor.getLong(idIndex);
                // The fifth argument is the constant 0L rather than a column value.
                list.add(new SignificantMotionData(reportedTime, time, batteryLevel, trackingState, 0L, id));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 21: resolves eighteen columns and maps each row to LocationData in cursor
     * order.
     */
    private final ArrayList queryLocations() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((LocationDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int altitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
            int batteryLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "battery_level");
            int courseIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "course");
            int horizontalAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "horizontal_accuracy");
            int latitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int poweredIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "powered");
            int speedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int sourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int timeZoneIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_zone");
            int verticalAccuracyIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "vertical_accuracy");
            int wifiStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "wifi_state");
            int audioContextIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audio_context");
            int networkIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "network");
            int configVersionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_config_version");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final double altitude = cursor.getDouble(altitudeIndex);
                final float batteryLevel = cursor.getFloat(batteryLevelIndex);
                final float course = cursor.getFloat(courseIndex);
                final float horizontalAccuracy = cursor.getFloat(horizontalAccuracyIndex);
                final double latitude = cursor.getDouble(latitudeIndex);
                final double longitude = cursor.getDouble(longitudeIndex);
                // powered is read as an int, not a boolean, and is passed on unchanged.
                final int powered = cursor.getInt(poweredIndex);
                final float speed = cursor.getFloat(speedIndex);
                String source;
                if (cursor.isNull(sourceIndex)) {
                    source = null;
                }
                else {
                    source = cursor.getString(sourceIndex);
                }
                final long time = cursor.getLong(timeIndex);
                final int timeZone = cursor.getInt(timeZoneIndex);
                final float verticalAccuracy = cursor.getFloat(verticalAccuracyIndex);
                // wifi_state is likewise an int, while source, audio_context, network,
                // tracking_config_version and tracking_state are nullable text.
                final int wifiState = cursor.getInt(wifiStateIndex);
                String audioContext;
                if (cursor.isNull(audioContextIndex)) {
                    audioContext = null;
                }
                else {
                    audioContext = cursor.getString(audioContextIndex);
                }
                String network;
                if (cursor.isNull(networkIndex)) {
                    network = null;
                }
                else {
                    network = cursor.getString(networkIndex);
                }
                String configVersion;
                if (cursor.isNull(configVersionIndex)) {
                    configVersion = null;
                }
                else {
                    configVersion = cursor.getString(configVersionIndex);
                }
                String trackingState;
                if (cursor.isNull(trackingStateIndex)) {
                    trackingState = null;
                }
                else {
                    trackingState = cursor.getString(trackingStateIndex);
                }
                final long id = cursor.getLong(idIndex);
                // Constructor order matches the read order above, ending with tracking state and
                // id, so adding a column means changing both the index lookups and this call.
                final LocationData locationData = new LocationData(altitude, batteryLevel, course, horizontalAccuracy, latitude, longitude, powered, speed, source, time, timeZone, verticalAccuracy, wifiState, audioContext, network, configVersion, trackingState, id);
                list.add(locationData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 6: maps time, three acceleration axes, tracking state and id into
     * UserAccelerationData.
     */
    private final ArrayList queryUserAccelerations() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((UserAccelerationDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            final int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            final int accelXIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_x");
            final int accelYIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_y");
            final int accelZIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_z");
            final int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                final float accelX = cursor.getFloat(accelXIndex);
                final float accelY = cursor.getFloat(accelYIndex);
                final float accelZ = cursor.getFloat(accelZIndex);
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                list.add(new UserAccelerationData(time, accelX, accelY, accelZ, trackingState, id));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 8: maps time, pressure, tracking state and id into PressureData.
     */
    private final ArrayList queryPressures() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((PressureDataDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            final int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            final int pressureIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pressure");
            final int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                final float pressure = cursor.getFloat(pressureIndex);
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                final PressureData pressureData = new PressureData(time, pressure, trackingState, id);
                list.add(pressureData);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 10: the gravity table stores its axes in columns named accel_x, accel_y and
     * accel_z, which become the three axis values of GravityData.
     */
    private final ArrayList queryGravities() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((GravityDataStore2) this.target).database, query, false, null);
        ArrayList list;
        try {
            final int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            final int accelXIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_x");
            final int accelYIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_y");
            final int accelZIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_z");
            final int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                final float accelX = cursor.getFloat(accelXIndex);
                final float accelY = cursor.getFloat(accelYIndex);
                final float accelZ = cursor.getFloat(accelZIndex);
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                list.add(new GravityData(time, accelX, accelY, accelZ, trackingState, id));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Read for kind 13: maps time, the four quaternion components, tracking state and id into
     * QuaternionData.
     */
    private final ArrayList queryQuaternions() {
        final androidx.room.RoomSQLiteQuery query = (androidx.room.RoomSQLiteQuery) this.payload;
        Cursor cursor = androidx.room.util.DBUtil.query(((QuaternionDao) this.target).database, query, false, null);
        ArrayList list;
        try {
            int timeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
            int wIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "q_w");
            int xIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "q_x");
            int yIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "q_y");
            int zIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "q_z");
            int trackingStateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final long time = cursor.getLong(timeIndex);
                final float w = cursor.getFloat(wIndex);
                final float x = cursor.getFloat(xIndex);
                final float y = cursor.getFloat(yIndex);
                final float z = cursor.getFloat(zIndex);
                final String trackingState = cursor.isNull(trackingStateIndex) ? null : cursor.getString(trackingStateIndex);
                final long id = cursor.getLong(idIndex);
                // Components are passed in w, x, y, z order, matching the q_w, q_x, q_y, q_z
                // columns read above.
                list.add(new QuaternionData(time, w, x, y, z, trackingState, id));
            }
        } finally {
            // As in every read helper, the cursor is closed and the query released even when
            // mapping a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
