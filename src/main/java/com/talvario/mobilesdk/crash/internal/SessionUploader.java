/*
 * Room-backed DAO for the per-crash roadside services: replaceAll swaps the whole table's contents
 * in one transaction, and getForCrash emits one crash's rows as a flow that re-queries when the
 * table changes. Both store the type as its enum name through the converter.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talvario.mobilesdk.core.internal.database.SuspendCallDispatcher;
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the roadside_services_for_crash table, written in the style of the Room processor's
 * output.
 */
public final class SessionUploader implements RoadsideForCrashDao {
    private final RoomDatabase database;
    private final RoadsideServiceTypeConverter converter = new RoadsideServiceTypeConverter();

    public SessionUploader(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The transaction body of replaceAll.
     */
    public static Object runSuspend(SessionUploader dao, List list, Continuation continuation) {
        // Runs in a Room transaction and empties the table first, so rows of crash ids missing
        // from the list go too; an empty list leaves the table empty. Example: rows (c1, TOW) and
        // (c2, EMS), then a list of [(c1, EMS)], leave only (c1, EMS).
        return CoroutinesRoom.execute(dao.database, true, () -> {
            SupportSQLiteDatabase db = dao.database.getOpenHelper().getWritableDatabase();
            db.execSQL("DELETE FROM `roadside_services_for_crash`");
            for (Object item : list) {
                RoadsideServiceForCrashEntity entity = (RoadsideServiceForCrashEntity) item;
                // INSERT OR REPLACE keeps one row per (crashId, name), so duplicates in the list
                // collapse to one; a null type gives a null name, which the NOT NULL column
                // refuses.
                db.execSQL("INSERT OR REPLACE INTO `roadside_services_for_crash` (`crashId`,`name`) VALUES (?,?)",
                    new Object[]{entity.getCrashId(), dao.converter.toName(entity.getName())});
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object replaceAll(List<RoadsideServiceForCrashEntity> list, Continuation<? super Unit> continuation) {
        // withTransaction commits the delete and all inserts together or not at all, so a failing
        // insert leaves the old contents in place.
        return RoomDatabaseKt.withTransaction(database, new SuspendCallDispatcher(1, this, list), continuation);
    }

    @Override
    public Flow<List<RoadsideServiceForCrashEntity>> getForCrash(String crashId) {
        return CoroutinesRoom.createFlow(database, false, new String[]{"roadside_services_for_crash"}, () -> {
            Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT `crashId`, `name` FROM `roadside_services_for_crash` WHERE `crashId` = ?", new Object[]{crashId}), null);
            try {
                List<RoadsideServiceForCrashEntity> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    rows.add(new RoadsideServiceForCrashEntity(cursor.getString(0), converter.toServiceType(cursor.isNull(1) ? null : cursor.getString(1))));
                }
                return rows;
            } finally {
                // Closed in finally, so a row that fails to map still releases the cursor.
                cursor.close();
            }
        });
    }
}
