/*
 * Implements InstallIdDao with raw SQL on the Room database. insert runs inside Room's
 * withTransaction and hands it a SuspendCallDispatcher built over this DAO and the entity.
 * runSuspend writes the row with INSERT OR REPLACE, and get reads the row with id 0 through
 * CoroutinesRoom.execute.
 */
package com.talvario.mobilesdk.core.internal.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the install_id table, written in the style of the Room processor's output.
 */
public final class InstallIdDaoImpl implements InstallIdDao {
    private final RoomDatabase database;

    public InstallIdDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * The transaction body of insert: replaces the single row.
     */
    public static Object runSuspend(InstallIdDaoImpl dao, InstallIdEntity entity, Continuation continuation) {
        // Entities default to id 0, so saving "a" and then "b" replaces the row and leaves one row
        // holding "b".
        return CoroutinesRoom.execute(dao.database, true, () -> {
            dao.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO `install_id` (`id`,`installId`) VALUES (?,?)",
                new Object[]{entity.getId(), entity.getInstallId()});
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object insert(InstallIdEntity entity, Continuation<? super Unit> continuation) {
        return RoomDatabaseKt.withTransaction(database, new SuspendCallDispatcher(0, this, entity), continuation);
    }

    @Override
    public Object get(Continuation<? super InstallIdEntity> continuation) {
        return CoroutinesRoom.execute(database, false, () -> {
            // Only id 0 is read, which matches the default id that entities are written with; an
            // empty table gives null.
            Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT `id`, `installId` FROM `install_id` WHERE `id` = 0"), null);
            try {
                return cursor.moveToFirst() ? new InstallIdEntity(cursor.getInt(0), cursor.getString(1)) : null;
            } finally {
                // Closing the cursor in finally releases it even when reading a column throws.
                cursor.close();
            }
        }, continuation);
    }
}
