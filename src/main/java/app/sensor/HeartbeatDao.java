/*
 * Room access to HeartbeatData. The varargs insert runs synchronously in an explicit transaction
 * through the insertion adapter. insertAll, deleteAll and deleteBetween run their callable task
 * through CoroutinesRoom.execute with inTransaction true, while getBetween and loadAll build a raw
 * query and read it through a HeartbeatCursorReader outside a transaction. The coroutine methods
 * return Object because, seen from Java, a suspending function yields either its result or a
 * suspension marker.
 */
package app.sensor;

import android.os.CancellationSignal;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

import java.util.List;

public final class HeartbeatDao implements HeartbeatDao3 {
    public final androidx.room.RoomDatabase database;
    public final HeartbeatInsertAdapter insertAdapter;
    public final DeleteStatementAdapter rowDeleteAdapter;
    public final DeleteQuery updateAdapter;
    public final DeleteQuery clearAdapter;
    public final DefaultsHolder lock = new DefaultsHolder();

    public HeartbeatDao(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new HeartbeatInsertAdapter(this, roomDatabase);
        this.rowDeleteAdapter = new DeleteStatementAdapter(roomDatabase, 14);
        this.updateAdapter = new DeleteQuery(roomDatabase, 17);
        this.clearAdapter = new DeleteQuery(roomDatabase, 0);
    }

    @Override // app.sensor.HeartbeatDao3
    public void insert(HeartbeatData... heartbeatDataArr) {
        // Fails fast when called from within a suspending Room transaction, which this blocking
        // method must not be mixed with.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(heartbeatDataArr);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when insert throws; without setTransactionSuccessful the whole batch is
            // rolled back.
            this.database.endTransaction();
        }
    }

    @Override // app.sensor.HeartbeatDao3
    public Object insertAll(List list, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new QueryCallable(0, this, list), continuation);
    }

    @Override // app.sensor.HeartbeatDao3
    public Object deleteAll(kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new app.sensor.TransactionTask(1, this), continuation);
    }

    @Override // app.sensor.HeartbeatDao3
    public Object deleteBetween(long fromTime, long toTime, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BetweenQueryCallable(fromTime, toTime, 6, this), continuation);
    }

    @Override // app.sensor.HeartbeatDao3
    public Object getBetween(long limit, long before, kotlin.coroutines.Continuation continuation) {
        // Placeholder 1 gets before and placeholder 2 gets limit. For example, before 1000 and
        // limit 50 return at most 50 rows with time_unix_epoch under 1000, and with no ORDER BY,
        // SQLite decides which of any further matches are left out.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM HeartbeatData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, before);
        query.bindLong(2, limit);
        // The CancellationSignal lets Room abort the running query when the calling coroutine is
        // cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new HeartbeatCursorReader(this, query), continuation);
    }

    @Override // app.sensor.HeartbeatDao3
    public Object loadAll(kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM HeartbeatData", 0);
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new HeartbeatCursorReader(this, query), continuation);
    }
}
