/*
 * Room access to InfractionData. The varargs insert runs synchronously in its own transaction,
 * while insertAll, deleteBetween and getBetween are suspending calls run through
 * CoroutinesRoom.execute. Writes run inside a transaction, and the read runs outside one with a
 * CancellationSignal.
 */
package app.sensor;

import android.os.CancellationSignal;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;

import java.util.List;

public final class InfractionDao implements InfractionDao2 {
    public final androidx.room.RoomDatabase database;
    public final SensorEntityInserter insertAdapter;
    public final DeleteStatementAdapter rowAdapter;
    public final DeleteQuery clearAdapter;

    public InfractionDao(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Type 7 selects the InfractionData INSERT OR REPLACE statement and its binding in
        // SensorEntityInserter.
        this.insertAdapter = new SensorEntityInserter(roomDatabase, 7);
        this.rowAdapter = new DeleteStatementAdapter(roomDatabase, 8);
        this.clearAdapter = new DeleteQuery(roomDatabase, 9);
    }

    @Override // app.sensor.InfractionDao2
    public Object insertAll(List list, kotlin.coroutines.Continuation continuation) {
        // The first QueryCallable argument picks which task body runs. Here 15 performs the list
        // insert.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new QueryCallable(15, this, list), continuation);
    }

    @Override // app.sensor.InfractionDao2
    public Object deleteBetween(long fromTime, long toTime, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BetweenQueryCallable(fromTime, toTime, 2, this), continuation);
    }

    @Override // app.sensor.InfractionDao2
    public Object getBetween(long limit, long before, kotlin.coroutines.Continuation continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM InfractionData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, before);
        query.bindLong(2, limit);
        // The read passes false for inTransaction, and the CancellationSignal lets Room cancel the
        // query if the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new QueryCallable(19, this, query), continuation);
    }

    @Override // app.sensor.InfractionDao2
    public void insert(InfractionData... infractionDataArr) {
        // A synchronous insert may not run inside a suspending Room transaction; the explicit
        // begin and end pair makes the whole array commit or roll back together.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(infractionDataArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
