/*
 * Room-backed storage of accidents in the crash_events table, serving as both ConsentDao and
 * PendingCrashDao. replaceAll runs inside withTransaction. observeAll emits the rows newest first
 * and again whenever the table changes. countUnconfirmed counts the rows still marked UNSET. Each
 * read closes its cursor in a finally block.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvario.mobilesdk.core.internal.database.SuspendCallDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.CrashEventEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the crash_events table, written in the style of the Room processor's output.
 */
public final class CrashEventSink implements ConsentDao, PendingCrashDao {
    private final RoomDatabase database;

    public CrashEventSink(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The transaction body of replaceAll.
     */
    public static Object runSuspend(CrashEventSink sink, List list, Continuation continuation) {
        // Passing true to execute runs the block as a transaction. The delete comes first, so an
        // empty list leaves the table empty. INSERT OR REPLACE lets a later entity overwrite an
        // earlier one with the same id: two entities with id a keep only the second.
        return CoroutinesRoom.execute(sink.database, true, () -> {
            SupportSQLiteDatabase db = sink.database.getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM `crash_events`");
            for (Object item : list) {
                CrashEventEntity entity = (CrashEventEntity) item;
                db.execSQL("INSERT OR REPLACE INTO `crash_events` (`id`,`timestamp`,`confirmation`) VALUES (?,?,?)",
                    new Object[]{entity.getId(), entity.getTimestamp(), entity.getConfirmation()});
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object replaceAll(List<CrashEventEntity> list, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new SuspendCallDispatcher(4, this, list), continuation);
    }

    @Override
    public Flow<List<CrashEventEntity>> observeAll() {
        // createFlow reruns the query outside a transaction whenever crash_events changes and
        // emits the new list. The largest timestamp comes first, for example 300, 200, 100.
        // Columns are read by positions 0 to 2 in select order.
        return CoroutinesRoom.createFlow(database, false, new String[]{"crash_events"}, () -> {
            Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT `id`, `timestamp`, `confirmation` FROM `crash_events` ORDER BY `timestamp` DESC"), null);
            try {
                List<CrashEventEntity> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    rows.add(new CrashEventEntity(cursor.getString(0), cursor.getLong(1), cursor.getString(2)));
                }
                return rows;
            } finally {
                cursor.close();
            }
        });
    }

    @Override
    public Object countUnconfirmed(Continuation<? super Integer> continuation) {
        // Matches the literal UNSET, the name GpsSession stores for missing or unknown
        // confirmations. A failed moveToFirst yields 0, though COUNT(*) returns one row.
        return CoroutinesRoom.execute(database, false, () -> {
            Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT COUNT(*) FROM `crash_events` WHERE `confirmation` = ?", new Object[]{"UNSET"}), null);
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }, continuation);
    }
}
