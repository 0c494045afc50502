/*
 * Room DAO for the roadside_available_services table. Writes go through a shared insertion adapter
 * or a shared delete statement, each inside its own transaction, and reads come back as a Flow
 * that runs the query again whenever the table changes. One converter turns service types into
 * stored names on write and back on read. insert runs the interface's default implementation
 * inside a single withTransaction block.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class RoadsideServiceDaoImpl implements RoadsideDao {
    private final RoomDatabase database;
    private final RoadsideServiceTypeConverter converter = new RoadsideServiceTypeConverter();
    private final EntityInsertionAdapter insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    // Entry point used by the transactional insert callback to run the interface's default insert.
    public static Object invokeInsertDefault(RoadsideServiceDaoImpl dao, List list, Continuation continuation) {
        return dao.insertDefault(list, continuation);
    }

    public static List<Class<?>> emptyRows() {
        return Collections.emptyList();
    }

    /**
     * Passes this DAO into the interface's default insert, so whatever the default body calls runs
     * against this instance.
     */
    private Object insertDefault(List list, Continuation continuation) {
        return RoadsideDao.DefaultImpls.insert(this, list, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // With inTransaction set to true, Room runs the delete on its transaction dispatcher. The
        // finally block always ends the transaction and returns the shared statement; if
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and the delete rolls
        // back.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                SupportSQLiteStatement statement = RoadsideServiceDaoImpl.this.deleteAllAdapter.acquire();
                RoadsideServiceDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RoadsideServiceDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoadsideServiceDaoImpl.this.database.endTransaction();
                    RoadsideServiceDaoImpl.this.deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideDao
    public Object insert(List<RoadsideServiceEntity> list, Continuation<? super Unit> continuation) {
        // The dispatcher receives this DAO and the list, and withTransaction wraps the whole
        // default insert in one transaction, so a failure partway through rolls back its writes.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, new com.talvario.mobilesdk.core.internal.database.SuspendCallDispatcher(5, this, list), continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideDao
    public Flow observeAll() {
        // GROUP BY name folds rows that share a name into one result. For example, two rows with
        // ids 1 and 2 and the same name produce a single entity, and SQLite takes the id from one
        // of them with no guaranteed choice.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM roadside_available_services GROUP BY name", 0);
        // Naming the table makes the Flow run this query again after any write to it, such as
        // insertAll or deleteAll.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"roadside_available_services"}, new Callable<List<RoadsideServiceEntity>>() {
            @Override // java.util.concurrent.Callable
            public final List<RoadsideServiceEntity> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(RoadsideServiceDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up once before the loop; a missing column throws
                    // IllegalArgumentException.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    ArrayList<RoadsideServiceEntity> services = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        RoadsideServiceType type = RoadsideServiceDaoImpl.this.converter.toServiceType(name);
                        services.add(new RoadsideServiceEntity(id, type));
                    }
                    return services;
                } finally {
                    // The cursor is closed on every run, but the shared query object outlives it
                    // and is released in finalize below.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                query.release();
            }
        });
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideDao
    public Object insertAll(final List<RoadsideServiceEntity> list, Continuation<? super Unit> continuation) {
        // All rows are inserted in one transaction, so either the whole list is stored or, if any
        // insert throws, none of it is; an empty list commits with no rows.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() {
                RoadsideServiceDaoImpl.this.database.beginTransaction();
                try {
                    RoadsideServiceDaoImpl.this.insertionAdapter.insert(list);
                    RoadsideServiceDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoadsideServiceDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    public RoadsideServiceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RoadsideServiceEntity>(database) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE overwrites a row whose key already exists, and nullif turns an
                // id of 0 into SQL NULL instead of storing 0.
                return "INSERT OR REPLACE INTO `roadside_available_services` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, RoadsideServiceEntity value) {
                // Binding order follows the column list: position 1 is the id and position 2 is
                // the converted name.
                statement.bindLong(1, value.getId());
                String name = RoadsideServiceDaoImpl.this.converter.toName(value.getName());
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
            }
        };
        // One compiled DELETE is shared; acquire and release in deleteAll hand it out and return
        // it.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM roadside_available_services";
            }
        };
    }
}
