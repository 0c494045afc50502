/*
 * Room access to the SignificantMotionData table. The blocking insert wraps itself in a
 * transaction. Suspending insert, range delete and a bounded read go through CoroutinesRoom, and
 * the two writes run inside a transaction.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The SignificantMotionData table, in the shape of the other hand-written DAOs: the shared
 * inserter (kind 6), delete-by-id adapter (kind 7) and range delete (type 8).
 */
public final class SignificantMotionDao implements SignificantMotionDao2 {
    public final RoomDatabase database;
    public final SensorEntityInserter insertionAdapter;
    public final DeleteStatementAdapter deletionAdapter;
    public final DeleteQuery updateAdapter;

    public SignificantMotionDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 6);
        this.deletionAdapter = new DeleteStatementAdapter(database, 7);
        this.updateAdapter = new DeleteQuery(database, 8);
    }

    @Override
    public final void insert(SignificantMotionData... items) {
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            // If an insert throws, setTransactionSuccessful is never reached, so ending the
            // transaction rolls back every item of the call.
            database.endTransaction();
        }
    }

    @Override
    public final Object insertAll(List list, Continuation continuation) {
        // The true flag runs the whole list inside one transaction.
        return androidx.room.CoroutinesRoom.execute(database, true, new QueryCallable(14, this, list), continuation);
    }

    @Override
    public final Object deleteBetween(long startMs, long endMs, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new BetweenQueryCallable(startMs, endMs, 0, this), continuation);
    }

    @Override
    public final Object getBetween(long limit, long maxTimestamp, Continuation continuation) {
        // Reads at most limit rows strictly older than maxTimestamp. For example, getBetween(50,
        // 1000) gives up to 50 rows with time_unix_epoch below 1000. Binding follows placeholder
        // order: the time first, then the limit.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SignificantMotionData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, maxTimestamp);
        query.bindLong(2, limit);
        // The read runs outside a transaction, and the signal lets Room abort the query if the
        // coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryCallable(18, this, query), continuation);
    }
}
