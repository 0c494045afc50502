/*
 * Room data access for gyroscope rows. It offers a blocking varargs insert wrapped in an explicit
 * transaction. Its read, bulk insert and range delete are suspending, and run through
 * CoroutinesRoom.execute with callables bound to this DAO.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GyroscopeDataDao implements GyroscopeDao {

    public final RoomDatabase database;

    public final SensorEntityInserter insertionAdapter;

    public final DeleteStatementAdapter updateAdapter;

    public final DeleteQuery deletionAdapter;

    public GyroscopeDataDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 10);
        this.updateAdapter = new DeleteStatementAdapter(database, 11);
        this.deletionAdapter = new DeleteQuery(database, 12);
    }

    @Override
    public void insert(GyroscopeData... dataArray) {
        // Room throws here if this blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        // If the adapter throws, endTransaction runs without setTransactionSuccessful, so the
        // whole batch is rolled back rather than partly stored.
        try {
            insertionAdapter.insert(dataArray);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getBetween(long limit, long timestamp, Continuation c_) {
        // timestamp binds to the first placeholder and limit to the second, despite the parameter
        // order. For example, getBetween(100, 5000) returns up to 100 rows whose time_unix_epoch
        // is strictly below 5000.
        final RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GyroscopeData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, timestamp);
        query.bindLong(2, limit);

        // false runs the read without a transaction. The cancellation signal lets the query stop
        // if the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryCallable(24, this, query), c_);
    }

    @Override
    public Object insertAll(List list, Continuation c_) {
        // true makes the bulk insert run inside a transaction, so the list is stored all or
        // nothing.
        return androidx.room.CoroutinesRoom.execute(database, true, new QueryCallable(22, this, list), c_);
    }

    @Override
    public Object deleteBetween(long fromTime, long toTime, Continuation c_) {
        // The range delete also runs inside a transaction.
        return androidx.room.CoroutinesRoom.execute(database, true, new BetweenQueryCallable(fromTime, toTime, 12, this), c_);
    }
}
