/*
 * Room-backed StateDataDao for StateData rows. The blocking insert runs inside an explicit
 * transaction on the caller's thread. insertAll, getBetween and deleteBetween hand their work to
 * CoroutinesRoom.execute through numbered callables, which receive this DAO.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class StateDataDao2 implements StateDataDao {
    public final RoomDatabase database;
    public final SensorEntityInserter insertAdapter;
    public final DeleteStatementAdapter updateAdapter;
    public final DeleteQuery deleteAdapter;

    public StateDataDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new SensorEntityInserter(database, 12);
        this.updateAdapter = new DeleteStatementAdapter(database, 13);
        this.deleteAdapter = new DeleteQuery(database, 16);
    }

    @Override
    public final void insert(StateData... data) {
        // Room throws here if a suspending transaction is active on this thread, so this blocking
        // insert cannot run inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(data);
            // Set only after every row is inserted. If an insert throws, this line is skipped and
            // endTransaction rolls back the whole batch.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new QueryCallable(27, this, list), continuation);
    }

    @Override
    public final Object getBetween(long limit, long beforeTimestamp, Continuation<? super List<StateData>> continuation) {
        // Two placeholders select rows strictly older than beforeTimestamp, at most limit of them.
        // With no ORDER BY, SQLite decides which older rows come back.
        androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM StateData WHERE time_unix_epoch < ? LIMIT ?", 2);
        statement.bindLong(1, beforeTimestamp);
        statement.bindLong(2, limit);
        CancellationSignal signal = new CancellationSignal();
        // false marks a read that runs without a transaction. The CancellationSignal lets Room
        // cancel the query when the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, new QueryCallable(28, this, statement), continuation);
    }

    @Override
    public final Object deleteBetween(long start, long end, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BetweenQueryCallable(start, end, 15, this), continuation);
    }
}
