/*
 * Stores and reads accelerometer samples in the Room table AccelerometerData. The blocking insert
 * runs the shared inserter inside a transaction on the calling thread. deleteBetween, insertAll,
 * getBetween and getMinId go through CoroutinesRoom.execute as suspend calls: writes pass true so
 * Room runs them in a transaction, and reads pass false. Every helper built in the constructor is
 * bound to the same database.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class AccelerometerDao2 implements AccelerometerDao {

    public final RoomDatabase database;

    public final SensorEntityInserter inserter;

    public final DeleteStatementAdapter deleteAdapter;

    public final DeleteQuery deleteQuery;

    public AccelerometerDao2(RoomDatabase database) {
        this.database = database;
        this.inserter = new SensorEntityInserter(database, 3);
        this.deleteAdapter = new DeleteStatementAdapter(database, 4);
        this.deleteQuery = new DeleteQuery(database, 5);
    }

    @Override
    public final Object deleteBetween(long start, long end, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BetweenQueryCallable(start, end, 3, this), continuation);
    }

    @Override
    public final void insert(AccelerometerData... accelerometerDataArr) {
        RoomDatabase database = this.database;
        // Room rejects this blocking insert if a suspending transaction is already open on the
        // current thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.inserter.insert(accelerometerDataArr);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, so if the
            // inserter throws, the whole batch is rolled back.
            database.endTransaction();
        }
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new QueryCallable(7, this, list), continuation);
    }

    @Override
    public final Object getBetween(long limit, long beforeTime, Continuation continuation) {
        // The first parameter binds to the second placeholder. For example, getBetween(100, 5000)
        // runs "time_unix_epoch < 5000 LIMIT 100".
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM AccelerometerData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, beforeTime);
        query.bindLong(2, limit);
        // The CancellationSignal lets Room abort the query when the calling coroutine is
        // cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccelerometerQuery(this, query, 0), continuation);
    }

    @Override
    public final Object getMinId(Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new AccelerometerQuery(this, androidx.room.RoomSQLiteQuery.acquire("SELECT min(id) FROM AccelerometerData", 0), 1), continuation);
    }
}
