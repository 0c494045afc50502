/*
 * Runs one prepared Room query against the database held by the accelerometer DAO each time it is
 * called, for callers that need a Callable. The query type fixed at construction picks the result:
 * a list of AccelerometerData rows, or a single Long that may be null. In both branches the cursor
 * is closed and the query released in a finally block, so each instance serves a single call.
 */
package app.sensor;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AccelerometerQuery implements Callable {
    // 0 reads all accelerometer rows, any other value reads a single nullable long.
    public final int queryType;
    public final AccelerometerDao2 dao;
    public final RoomSQLiteQuery query;

    public AccelerometerQuery(AccelerometerDao2 accelerometerDao2, RoomSQLiteQuery roomSQLiteQuery, int queryType) {
        this.queryType = queryType;
        this.dao = accelerometerDao2;
        this.query = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Long result;
        int i = this.queryType;
        RoomSQLiteQuery query = this.query;
        AccelerometerDao2 accelerometerDao2 = this.dao;
        switch (i) {
            case 0:
                Cursor cursor = androidx.room.util.DBUtil.query(accelerometerDao2.database, query, false, null);
                try {
                    // Columns are found by name, so their order in the query does not matter. A
                    // missing column makes getColumnIndexOrThrow throw before any row is read, and
                    // the finally block still closes the cursor.
                    int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "time_unix_epoch");
                    int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_x");
                    int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_y");
                    int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "accel_z");
                    int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracking_state");
                    int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized to the row count up front; an empty result gives an empty list, not
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(columnIndexOrThrow);
                        float f = cursor.getFloat(columnIndexOrThrow2);
                        float f2 = cursor.getFloat(columnIndexOrThrow3);
                        float f3 = cursor.getFloat(columnIndexOrThrow4);
                        // tracking_state is the only column read with a null check; a SQL NULL
                        // there becomes a null string in the record.
                        String string = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        // Constructor order is timestamp, x, y, z, tracking state, then row id.
                        arrayList.add(new AccelerometerData(j, f, f2, f3, string, cursor.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // Runs on return and on exception alike; once released, the query goes back to
                    // Room and must not be used again.
                    cursor.close();
                    query.release();
                }
            default:
                Cursor singleCursor = androidx.room.util.DBUtil.query(accelerometerDao2.database, query, false, null);
                try {
                    // Only the first row's first column is read. No row at all and a NULL value
                    // both give null rather than 0.
                    if (singleCursor.moveToFirst() && !singleCursor.isNull(0)) {
                        result = Long.valueOf(singleCursor.getLong(0));
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    singleCursor.close();
                    query.release();
                }
        }
    }
}
