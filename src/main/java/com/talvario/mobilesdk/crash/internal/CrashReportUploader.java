/*
 * Room-backed TriageDao that removes accidents together with the roadside services stored for
 * them, and lists the stored accident ids. deleteCrashes runs inside withTransaction, and
 * getAllIds reads every id from crash_events.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvario.mobilesdk.core.internal.database.SuspendCallDispatcher;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO that removes accidents with what is stored for them, in the style of the Room processor's
 * output.
 */
public final class CrashReportUploader implements TriageDao {
    private final RoomDatabase database;

    public CrashReportUploader(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The transaction body of deleteCrashes.
     */
    public static Object runSuspend(CrashReportUploader dao, List list, Continuation continuation) {
        // For each id, the roadside_services_for_crash rows with that crashId are deleted first,
        // then the crash_events row, all in one transaction. An id with no rows deletes nothing,
        // and an empty list changes nothing. With ids a and b, four DELETE statements run.
        return CoroutinesRoom.execute(dao.database, true, () -> {
            SupportSQLiteDatabase db = dao.database.getOpenHelper().getWritableDatabase();
            for (Object id : list) {
                db.execSQL("DELETE FROM `roadside_services_for_crash` WHERE `crashId` = ?", new Object[]{id});
                db.execSQL("DELETE FROM `crash_events` WHERE `id` = ?", new Object[]{id});
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteCrashes(List<String> ids, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new SuspendCallDispatcher(2, this, ids), continuation);
    }

    @Override
    public Object getAllIds(Continuation<? super List<String>> continuation) {
        // Reads outside a transaction. With no ORDER BY, SQLite returns the ids in no guaranteed
        // order, and an empty table yields an empty list.
        return CoroutinesRoom.execute(database, false, () -> {
            Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT `id` FROM `crash_events`"), null);
            try {
                List<String> ids = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    ids.add(cursor.getString(0));
                }
                return ids;
            } finally {
                cursor.close();
            }
        }, continuation);
    }
}
