/*
 * Room data access for collect-only periods: each operation hands a callable to
 * CoroutinesRoom.execute, which suspends the caller and resumes the continuation with the
 * callable's result. Writes pass true, so Room wraps them in a transaction; the newest-row read
 * passes false. The prepared statements are built once in the constructor and reused by the
 * callables.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

/**
 * The CollectOnlyPeriodData table: at most one open collect-only period (encoded_end_time 0),
 * closed by filling in its end.
 */
public final class CollectOnlyPeriodDao implements StateRepository {
    public final RoomDatabase database;
    public final SensorEntityInserter inserter;
    public final DeleteQuery deleteQuery;
    public final DeleteQuery clearQuery;

    public CollectOnlyPeriodDao(RoomDatabase database) {
        this.database = database;
        // These statements are tied to this database, created once, and then reused by every call.
        this.inserter = new SensorEntityInserter(database, 11);
        this.deleteQuery = new DeleteQuery(database, 13);
        this.clearQuery = new DeleteQuery(database, 14);
    }

    /** Closes the open period: its end_time and encoded_end_time are set to the two values. */
    @Override
    public final Object deleteDataInRange(long endTime, long encodedEndTime, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new BetweenQueryCallable(endTime, encodedEndTime, 13, this), continuation);
    }

    @Override
    public final Object getLatestState(Continuation continuation) {
        // ORDER BY id DESC LIMIT 1 picks the newest row, and the argument count is 0 because the
        // SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CollectOnlyPeriodData ORDER BY id DESC LIMIT 1", 0);
        // The CancellationSignal lets Room abort the read if the calling coroutine is cancelled.
        return androidx.room.CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryCallable(25, this, query), continuation);
    }

    @Override
    public final Object saveState(CollectOnlyPeriodData collectOnlyPeriodData, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new QueryCallable(23, this, collectOnlyPeriodData), continuation);
    }

    @Override
    public final Object clearState(Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, new ClearStateTask(this), continuation);
    }

    private static final class ClearStateTask implements java.util.concurrent.Callable<kotlin.Unit> {
        private final CollectOnlyPeriodDao dao;

        ClearStateTask(CollectOnlyPeriodDao dao) {
            this.dao = dao;
        }

        @Override
        public kotlin.Unit call() {
            androidx.sqlite.db.SupportSQLiteStatement statement = dao.clearQuery.acquire();
            // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so
            // endTransaction rolls the change back.
            dao.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                dao.database.setTransactionSuccessful();
            } finally {
                // The statement is released in finally, so the pooled statement goes back for
                // reuse even after a failure.
                dao.database.endTransaction();
                dao.clearQuery.release(statement);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
