/*
 * Room data access for magnetometer rows. It mirrors the other sensor DAOs: a blocking varargs
 * insert runs in an explicit transaction. A limited read of older rows, a transactional range
 * delete and a transactional bulk insert are suspending calls through CoroutinesRoom.execute.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MagnetometerDataDao implements MagnetometerDataStore {

    public final RoomDatabase database;

    public final SensorEntityInserter insertionAdapter;

    public final DeleteStatementAdapter updateAdapter;

    public final DeleteQuery deletionAdapter;

    public MagnetometerDataDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 4);
        this.updateAdapter = new DeleteStatementAdapter(database, 5);
        this.deletionAdapter = new DeleteQuery(database, 6);
    }

    @Override
    public void insert(MagnetometerData... dataArray) {
        // Room rejects this blocking insert when it is called inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        // setTransactionSuccessful is reached only if every row was inserted. On an exception,
        // endTransaction rolls the batch back.
        try {
            insertionAdapter.insert(dataArray);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getBetween(long limit, long timestamp, Continuation c_) {
        // The first placeholder takes timestamp and the second takes limit. getBetween(50, 2000)
        // yields at most 50 rows with time_unix_epoch below 2000.
        final RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM MagnetometerData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, timestamp);
        query.bindLong(2, limit);

        // This is a non-transactional read, and it can be cancelled through the signal when the
        // coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryCallable(12, this, query), c_);
    }

    @Override
    public Object deleteBetween(long fromTime, long toTime, Continuation c_) {
        // true wraps the delete in a transaction.
        return androidx.room.CoroutinesRoom.execute(database, true, new BetweenQueryCallable(fromTime, toTime, 8, this), c_);
    }

    @Override
    public Object insertAll(List items, Continuation continuation) {
        // The bulk insert also runs in a transaction, so a failure leaves none of the items
        // stored.
        return androidx.room.CoroutinesRoom.execute(database, true, new QueryCallable(9, this, items), continuation);
    }
}
