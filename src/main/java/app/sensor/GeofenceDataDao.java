/*
 * Room data access for GeofenceData rows. insert writes rows synchronously inside a transaction.
 * insertAll and deleteBetween run through CoroutinesRoom.execute with callables tagged 16 and 10,
 * and getBetween reads rows older than a timestamp, capped by a limit.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GeofenceDataDao implements GeofenceDao {
    public final RoomDatabase database;
    public final SensorEntityInserter insertAdapter;
    public final DeleteStatementAdapter updateAdapter;
    public final DeleteQuery deleteStatement;

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        QueryCallable lambda = new QueryCallable(16, this, list);
        return androidx.room.CoroutinesRoom.execute(this.database, true, lambda, continuation);
    }

    @Override
    public final Object deleteBetween(long start, long end, Continuation continuation) {
        // Id 10 makes BetweenQueryCallable use this DAO's deleteStatement, binding start to its
        // first parameter and end to its second.
        BetweenQueryCallable lambda = new BetweenQueryCallable(start, end, 10, this);
        return androidx.room.CoroutinesRoom.execute(this.database, true, lambda, continuation);
    }

    public GeofenceDataDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SensorEntityInserter(database, 8);
        this.updateAdapter = new DeleteStatementAdapter(database, 9);
        this.deleteStatement = new DeleteQuery(database, 10);
    }

    @Override
    public final Object getBetween(long limit, long beforeTimestamp, Continuation continuation) {
        // Reads with one upper bound only. limit is the first argument but is bound second, so
        // getBetween(100, 5000) returns up to 100 rows whose time_unix_epoch is below 5000.
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GeofenceData WHERE time_unix_epoch < ? LIMIT ?", 2);
        acquire.bindLong(1, beforeTimestamp);
        acquire.bindLong(2, limit);
        // The signal lets Room cancel the running query when the coroutine is cancelled; passing
        // false runs the read outside a transaction.
        CancellationSignal signal = new CancellationSignal();
        QueryCallable lambda = new QueryCallable(20, this, acquire);
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, lambda, continuation);
    }

    @Override
    public final void insert(GeofenceData... data) {
        RoomDatabase database = this.database;
        // Room rejects this blocking insert when the current thread is inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
