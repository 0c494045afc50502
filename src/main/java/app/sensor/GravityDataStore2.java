/*
 * Stores and reads GravityData rows through Room. Writes run through CoroutinesRoom.execute inside
 * a transaction. The range read runs outside one, with a CancellationSignal so that coroutine
 * cancellation can stop the query. insert is the one blocking call and wraps the adapter in its
 * own transaction.
 */
package app.sensor;

import android.os.CancellationSignal;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class GravityDataStore2 implements GravityDataStore {

    public final androidx.room.RoomDatabase database;
    public final SensorEntityInserter insertionAdapter;
    public final DeleteStatementAdapter deletionAdapter;
    public final DeleteQuery cleanupAdapter;

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        QueryCallable databaseTask = new QueryCallable(5, this, list);
        return androidx.room.CoroutinesRoom.execute(this.database, true, databaseTask, continuation);
    }

    @Override
    public final Object deleteBetween(long startMs, long endMs, Continuation continuation) {
        BetweenQueryCallable callable = new BetweenQueryCallable(startMs, endMs, 4, this);
        return androidx.room.CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    public GravityDataStore2(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 2);
        this.deletionAdapter = new DeleteStatementAdapter(database, 3);
        this.cleanupAdapter = new DeleteQuery(database, 4);
    }

    @Override
    public final Object getBetween(long limit, long maxTimestamp, Continuation continuation) {
        // The first argument is the row limit and the second is the exclusive upper time bound,
        // and they are bound in reverse order. For example, getBetween(100, 5000) returns at most
        // 100 rows with time_unix_epoch below 5000, in no order that the query fixes.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM GravityData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, maxTimestamp);
        query.bindLong(2, limit);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable databaseTask = new QueryCallable(10, this, query);
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, databaseTask, continuation);
    }

    @Override
    public final void insert(GravityData... gravityData) {
        // This call blocks, and it throws if made inside a suspending Room transaction.
        // endTransaction in finally commits only when setTransactionSuccessful was reached, so a
        // failed insert rolls the whole batch back.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(gravityData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
