/*
 * Room data-access object for the roadside_service_requests table, whose rows hold an id, a
 * service type, a crash id and an extras string. Writes go through a reusable insert statement
 * that replaces conflicting rows and a reusable delete-all statement, each run inside a
 * transaction on Room's coroutine executor. Reads are exposed as a Flow that reruns the full-table
 * query whenever Room sees that table change. The type column is stored as text through
 * RoadsideTypeConverter in both directions, so its toName and fromString must map each value back
 * to the same enum.
 */
package com.talvario.mobilesdk.crash.internal;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import kotlinx.coroutines.flow.Flow;

public final class RoadsideServiceRequestDaoImpl implements RoadsideServiceRequestDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * One converter instance per DAO, shared by the insert binding and the row mapping in
     * observeAll.
     */
    private final RoadsideTypeConverter typeConverter = new RoadsideTypeConverter();
    private final SharedSQLiteStatement deletionAdapter;

    public RoadsideServiceRequestDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Room compiles this statement once and reuses it; insert(list) binds and executes it once
        // per entity.
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key or unique column is deleted and
                // the new row written, instead of the insert failing, so inserting a request with
                // an existing id overwrites it.
                return "INSERT OR REPLACE INTO `roadside_service_requests` (`id`,`type`,`crashId`,`extras`) VALUES (?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                bindEntity(supportSQLiteStatement, (RoadsideServiceRequestEntity) obj);
            }

            // Bind indexes are 1-based and follow the column list above: 1 id, 2 type, 3 crashId,
            // 4 extras. Each null field is bound as SQL NULL explicitly.
            public void bindEntity(SupportSQLiteStatement supportSQLiteStatement, RoadsideServiceRequestEntity roadsideServiceRequestEntity) {
                if (roadsideServiceRequestEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, roadsideServiceRequestEntity.getId());
                }
                // The enum is stored as the converter's text; if the converter yields null, column
                // 2 is written as NULL.
                String fromType = RoadsideServiceRequestDaoImpl.this.typeConverter.toName(roadsideServiceRequestEntity.getType());
                if (fromType == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, fromType);
                }
                if (roadsideServiceRequestEntity.getCrashId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, roadsideServiceRequestEntity.getCrashId());
                }
                if (roadsideServiceRequestEntity.getExtras() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, roadsideServiceRequestEntity.getExtras());
                }
            }
        };
        // Shared statement that deletes every row. acquire hands back the cached compiled
        // statement when it is free, or a new one when it is already in use.
        this.deletionAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM roadside_service_requests";
            }
        };
    }

    /**
     * Tells Room that nothing must be supplied from outside for this DAO; its only converter is
     * created directly in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Static bridge that lets code outside this class reach the private insertRequestsSuspend,
     * with the DAO passed explicitly.
     */
    public static Object callInsertRequestsSuspend(RoadsideServiceRequestDaoImpl dao, List list, kotlin.coroutines.Continuation continuation) {
        return dao.insertRequestsSuspend(list, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it goes back to the pool even when the delete throws. If
                // setTransactionSuccessful is skipped, endTransaction rolls the delete back.
                SupportSQLiteStatement supportSQLiteStatementAcquire = RoadsideServiceRequestDaoImpl.this.deletionAdapter.acquire();
                RoadsideServiceRequestDaoImpl.this.database.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    RoadsideServiceRequestDaoImpl.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    RoadsideServiceRequestDaoImpl.this.database.endTransaction();
                    RoadsideServiceRequestDaoImpl.this.deletionAdapter.release(supportSQLiteStatementAcquire);
                }
            }
        }, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao
    public Object insertAll(List<RoadsideServiceRequestEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs SuspendCallDispatcher inside Room's suspending withTransaction, so its work commits
        // together, or is rolled back if it throws.
        return androidx.room.RoomDatabaseKt.withTransaction(this.database, new com.talvario.mobilesdk.core.internal.database.SuspendCallDispatcher(3, this, list), continuation);
    }

    private Object insertRequestsSuspend(List list, kotlin.coroutines.Continuation continuation) {
        // Delegates to the default body declared in RoadsideServiceRequestDao.DefaultImpls, with
        // this DAO as the receiver.
        return RoadsideServiceRequestDao.DefaultImpls.insertRequestsSuspend(this, list, continuation);
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao
    public Flow observeAll() {
        // The query has no parameters, hence 0 bind slots. It is acquired once per observeAll call
        // and shared by every rerun of the returned flow.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM roadside_service_requests", 0);
        // false means the query runs outside a transaction. The table name registers with Room's
        // invalidation tracker, so any write to roadside_service_requests, including the insert
        // and delete-all here, makes the flow emit a new list.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"roadside_service_requests"}, new Callable<List<RoadsideServiceRequestEntity>>() {
            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<RoadsideServiceRequestEntity> call() {
                // Each emission opens a fresh cursor, which is closed in finally even if a column
                // lookup or the row mapping throws.
                Cursor cursorQuery = androidx.room.util.DBUtil.query(RoadsideServiceRequestDaoImpl.this.database, roomSQLiteQueryAcquire, false, null);
                try {
                    // Columns are located by name, so SELECT * maps correctly whatever the table's
                    // column order. A missing column makes CursorUtil throw
                    // IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "crashId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "extras");
                    // The list is sized from the row count; an empty table emits an empty list,
                    // never null.
                    ArrayList<RoadsideServiceRequestEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        // A NULL type column reaches fromString as null, and the resulting enum
                        // value is whatever the converter returns for null.
                        RoadsideServiceType roadsideServiceType = RoadsideServiceRequestDaoImpl.this.typeConverter.fromString(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                        String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        arrayList.add(new RoadsideServiceRequestEntity(string, roadsideServiceType, string2, string3));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    @Override // com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDao
    public Object replaceAll(List<RoadsideServiceRequestEntity> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() {
                // endTransaction in finally commits only if setTransactionSuccessful was reached.
                // An exception from any single insert rolls back every row of this call, so a list
                // of three with a failing third entity leaves none of the three written.
                RoadsideServiceRequestDaoImpl.this.database.beginTransaction();
                try {
                    RoadsideServiceRequestDaoImpl.this.insertionAdapter.insert(list);
                    RoadsideServiceRequestDaoImpl.this.database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    RoadsideServiceRequestDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
