/*
 * Room data access for QuaternionData rows. The suspend methods run their work through
 * CoroutinesRoom.execute, while insert writes synchronously inside an explicit transaction. The
 * three adapters are created once per DAO against the same database.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class QuaternionDao implements QuaternionDataDao {
    public final RoomDatabase database;
    public final SensorEntityInserter insertionAdapter;
    public final DeleteStatementAdapter deleteAdapter;
    public final DeleteQuery updateAdapter;

    public QuaternionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 5);
        this.deleteAdapter = new DeleteStatementAdapter(database, 6);
        this.updateAdapter = new DeleteQuery(database, 7);
    }

    @Override
    public final Object deleteBetween(final long start, final long end, final Continuation continuation) {
        // The true flag runs the delete inside a transaction.
        return androidx.room.CoroutinesRoom.execute(QuaternionDao.this.database, true, new BetweenQueryCallable(start, end, 9, this), continuation);
    }

    @Override
    public final Object getBetween(final long limit, final long beforeTime, final Continuation continuation) {
        // Returns at most limit rows with time_unix_epoch strictly before beforeTime. Bind index 1
        // is the time and index 2 is the limit, matching the placeholder order.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM QuaternionData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, beforeTime);
        query.bindLong(2, limit);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Reads run outside a transaction, and the CancellationSignal lets Room cancel the query
        // if the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(QuaternionDao.this.database, false, cancellationSignal, new QueryCallable(13, QuaternionDao.this, query), continuation);
    }

    @Override
    public final Object insertAll(final List list, final Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(QuaternionDao.this.database, true, new QueryCallable(11, QuaternionDao.this, list), continuation);
    }

    @Override
    public final void insert(final QuaternionData... array) {
        final RoomDatabase database = this.database;
        // Calling this from inside a suspending transaction fails fast. If the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the whole batch
        // back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertionAdapter.insert(array);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
}
