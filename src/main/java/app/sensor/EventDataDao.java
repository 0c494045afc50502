/*
 * Persists EventData rows in the EventData table through a single RoomDatabase. List inserts and
 * time-range deletes run as suspending calls inside a Room transaction. Reads of rows older than a
 * timestamp run without one but can be cancelled, and the blocking varargs insert manages its own
 * transaction around the insertion adapter.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room DAO used to store and access {@link EventData} entries.
 */
public final class EventDataDao implements EventStore {
    public final DefaultsHolder lock = new DefaultsHolder();
    public final RoomDatabase database;
    public final db.InsertionAdapter insertAdapter;
    public final DeleteStatementAdapter sharedStatement;
    public final DeleteQuery tableStatement;

    @Override
    public final Object insertAll(List events, Continuation continuation) {
        QueryCallable callable = new QueryCallable(1, this, events);
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteBetween(long fromTime, long toTime, Continuation continuation) {
        // Both bounds reach the callable unchanged; the true flag runs the delete inside a
        // transaction.
        BetweenQueryCallable callable = new BetweenQueryCallable(fromTime, toTime, 5, this);
        return androidx.room.CoroutinesRoom.execute(database, true, callable, continuation);
    }

    public EventDataDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new db.InsertionAdapter(this, database, 7);
        sharedStatement = new DeleteStatementAdapter(database, 0);
        tableStatement = new DeleteQuery(database, 1);
    }

    /**
     * Query event entries in database older than the given timestamp.
     * @param count maximum number of events returned.
     * @param timeStampEpochBefore timestamp which returned events mustn't reach
     */
    @Override
    public final Object getBetween(long count, long timeStampEpochBefore, Continuation continuation) {
        // The time bound is strict and count caps the rows: timeStampEpochBefore 500 with count 10
        // returns up to ten rows stamped 499 or earlier.
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM EventData WHERE time_unix_epoch < ? LIMIT ?", 2);
        query.bindLong(1, timeStampEpochBefore);
        query.bindLong(2, count);
        CancellationSignal signal = new CancellationSignal();
        QueryCallable callable = new QueryCallable(4, this, query);
        // The signal lets Room abort the query when the awaiting coroutine is cancelled; false
        // keeps it outside a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Insert event data into database
     * @param events events to insert
     */
    @Override
    public final void insert(EventData... events) {
        RoomDatabase database = this.database;
        // Room rejects this blocking call when it is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(events);
            database.setTransactionSuccessful();
        } finally {
            // setTransactionSuccessful is reached only on normal return, so if the adapter threw,
            // ending the transaction here rolls back all rows of this call.
            database.endTransaction();
        }
    }
}
