/*
 * Stores and reads ActivityRecognitionData rows in the ActivityData table through the one
 * RoomDatabase passed to the constructor. CoroutinesRoom.execute runs batch inserts and range
 * deletes as suspending calls inside a transaction. The time-bounded read runs outside a
 * transaction with a CancellationSignal, and the blocking varargs insert wraps the insertion
 * adapter in a transaction of its own.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room DAO used to store and access {@link ActivityRecognitionData} entries.
 */
public final class ActivityDataDao implements ActivityRecognitionDao {
    public final DefaultsHolder lock = new DefaultsHolder();
    public final RoomDatabase database;
    public final db.InsertionAdapter insertAdapter;
    public final DeleteStatementAdapter sharedStatement;
    public final DeleteQuery tableStatement;

    @Override
    public final Object insertAll(List events, Continuation continuation) {
        QueryCallable callable = new QueryCallable(26, this, events);
        // Passing true makes Room run the callable inside a transaction and suspend the caller
        // until it completes; the callable receives this DAO and the list as given.
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteBetween(long fromTime, long toTime, Continuation continuation) {
        BetweenQueryCallable callable = new BetweenQueryCallable(fromTime, toTime, 14, this);
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public ActivityDataDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new db.InsertionAdapter(this, database, 8);
        sharedStatement = new DeleteStatementAdapter(database, 12);
        tableStatement = new DeleteQuery(database, 15);
    }

    /**
     * Query at most {@code count} entries that were collected before {@code timeStampEpochBefore}.
     *
     * @param count maximum number of entries returned.
     * @param timeStampEpochBefore timestamp which returned entries mustn't reach
     */
    @Override
    public final Object getBetween(long count, long timeStampEpochBefore, Continuation continuation) {
        // Placeholder 1 is an exclusive upper time bound and placeholder 2 the row cap. With count
        // 100 and timeStampEpochBefore 1000, a row stamped 999 qualifies, one stamped 1000 does
        // not, and at most 100 rows come back.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM ActivityData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, timeStampEpochBefore);
        query.bindLong(2, count);
        CancellationSignal signal = new CancellationSignal();
        ActivityRecognitionCallable callable = new ActivityRecognitionCallable(this, query);
        // False keeps the read outside a transaction; if the calling coroutine is cancelled, Room
        // cancels the running query through the signal.
        return androidx.room.CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final void insert(ActivityRecognitionData... events) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(events);
            // Reached only when the adapter returns normally; if it throws, endTransaction in
            // finally ends the transaction without this mark and every row of this call is rolled
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
