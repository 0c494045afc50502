/*
 * Runs one of sixteen range-bound statements against a Room database, picked by taskId, as a
 * Callable that Room's coroutine execute helper can invoke. Each DAO builds one with itself as
 * owner and a fixed id; GeofenceDataDao.deleteBetween, for example, uses id 10. call casts owner
 * to the DAO type for that id and acquires that DAO's shared statement. It binds start and end,
 * runs the statement through executeUpdateDelete inside a transaction, and releases the statement
 * in a finally block once the transaction has begun. Ids 0 to 14 each name one DAO type, and any
 * other id is handled as a StateDataDao2 owner.
 */
package app.sensor;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BetweenQueryCallable implements Callable {
    /**
     * Selects the switch branch in call, and so the type owner must have; if owner is not that DAO
     * type, the cast in call throws ClassCastException before any statement is acquired.
     */
    public final int taskId;
    /**
     * The DAO whose database and shared statement are used; it is held as Object so one class can
     * serve every DAO type.
     */
    public final Object owner;
    /**
     * Bound to the statement's first parameter in every branch.
     */
    public final long start;
    /**
     * Bound to the second parameter; nothing here checks it against start, so a start greater than
     * end is passed through unchanged.
     */
    public final long end;

    /**
     * Argument order (start, end, taskId, owner) differs from field order; GeofenceDataDao calls
     * new BetweenQueryCallable(start, end, 10, this).
     */
    public BetweenQueryCallable(long start, long end, int taskId, Object owner) {
        this.taskId = taskId;
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object call() {
        RoomDatabase database;
        SupportSQLiteStatement clearQuery;
        long start = this.start;
        long end = this.end;
        Unit unit = Unit.INSTANCE;
        int id = taskId;
        Object owner = this.owner;

        switch (id) {

            // Task 0 expects a SignificantMotionDao owner and uses its updateAdapter. Example: new
            // BetweenQueryCallable(10, 20, 0, dao) binds 10 to parameter 1 and 20 to parameter 2.
            case 0:
                // acquire hands out the DAO's shared compiled statement; it must be paired with
                // the release in the finally block so later calls can reuse it.
                clearQuery = ((SignificantMotionDao) owner).updateAdapter.acquire();
                // Binding happens before the try block, so a failure here leaves no transaction
                // open.
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((SignificantMotionDao) owner).database;
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((SignificantMotionDao) owner).database;
                    // Only marks the transaction for commit; the commit itself happens in
                    // endTransaction.
                    database.setTransactionSuccessful();
                } finally {
                    // Runs on both success and failure, ending the transaction first and then
                    // handing the statement back to its adapter.
                    database.endTransaction();
                    ((SignificantMotionDao) owner).updateAdapter.release(clearQuery);
                }
                return unit;

            // Task 1 expects a LocationDao owner and uses its clearAdapter, with the same bind,
            // transaction and release order as task 0.
            case 1:
                clearQuery = ((LocationDao) owner).clearAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((LocationDao) owner).database;
                database.beginTransaction();
                try {
                    // The row count returned here is not kept; only success or an exception
                    // reaches the caller.
                    clearQuery.executeUpdateDelete();
                    database = ((LocationDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((LocationDao) owner).clearAdapter.release(clearQuery);
                }
                return unit;

            // Task 2 expects an InfractionDao owner and uses its clearAdapter statement.
            case 2:
                clearQuery = ((InfractionDao) owner).clearAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((InfractionDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((InfractionDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((InfractionDao) owner).clearAdapter.release(clearQuery);
                }
                return unit;

            // Task 3 expects an AccelerometerDao2 owner and uses its deleteQuery statement.
            case 3:
                clearQuery = ((AccelerometerDao2) owner).deleteQuery.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((AccelerometerDao2) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((AccelerometerDao2) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((AccelerometerDao2) owner).deleteQuery.release(clearQuery);
                }
                return unit;

            // Task 4 expects a GravityDataStore2 owner and uses its cleanupAdapter statement.
            case 4:
                clearQuery = ((GravityDataStore2) owner).cleanupAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((GravityDataStore2) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((GravityDataStore2) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((GravityDataStore2) owner).cleanupAdapter.release(clearQuery);
                }
                return unit;

            // Task 5 expects an EventDataDao owner and uses its tableStatement.
            case 5:
                clearQuery = ((EventDataDao) owner).tableStatement.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((EventDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((EventDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((EventDataDao) owner).tableStatement.release(clearQuery);
                }
                return unit;

            // Task 6 expects a HeartbeatDao owner and uses its updateAdapter statement.
            case 6:
                clearQuery = ((HeartbeatDao) owner).updateAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((HeartbeatDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((HeartbeatDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((HeartbeatDao) owner).updateAdapter.release(clearQuery);
                }
                return unit;

            // Task 7 expects a PressureDataDao owner and uses its deleteQuery statement.
            case 7:
                clearQuery = ((PressureDataDao) owner).deleteQuery.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((PressureDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((PressureDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((PressureDataDao) owner).deleteQuery.release(clearQuery);
                }
                return unit;

            // Task 8 expects a MagnetometerDataDao owner and uses its deletionAdapter statement.
            case 8:
                clearQuery = ((MagnetometerDataDao) owner).deletionAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((MagnetometerDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((MagnetometerDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((MagnetometerDataDao) owner).deletionAdapter.release(clearQuery);
                }
                return unit;

            // Task 9 expects a QuaternionDao owner and uses its updateAdapter statement.
            case 9:
                clearQuery = ((QuaternionDao) owner).updateAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((QuaternionDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((QuaternionDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((QuaternionDao) owner).updateAdapter.release(clearQuery);
                }
                return unit;

            // Task 10 is what GeofenceDataDao.deleteBetween creates; it runs this callable through
            // CoroutinesRoom.execute with inTransaction set to true, and this branch uses that
            // DAO's deleteStatement.
            case 10:
                clearQuery = ((GeofenceDataDao) owner).deleteStatement.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((GeofenceDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((GeofenceDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((GeofenceDataDao) owner).deleteStatement.release(clearQuery);
                }
                return unit;

            // Task 11 expects a UserAccelerationDataDao owner and uses its clearAdapter statement.
            case 11:
                clearQuery = ((UserAccelerationDataDao) owner).clearAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((UserAccelerationDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((UserAccelerationDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((UserAccelerationDataDao) owner).clearAdapter.release(clearQuery);
                }
                return unit;

            // Task 12 expects a GyroscopeDataDao owner and uses its deletionAdapter statement.
            case 12:
                clearQuery = ((GyroscopeDataDao) owner).deletionAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((GyroscopeDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((GyroscopeDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((GyroscopeDataDao) owner).deletionAdapter.release(clearQuery);
                }
                return unit;

            // Task 13 expects a CollectOnlyPeriodDao owner and uses its deleteQuery statement.
            case 13:
                clearQuery = ((CollectOnlyPeriodDao) owner).deleteQuery.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((CollectOnlyPeriodDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((CollectOnlyPeriodDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((CollectOnlyPeriodDao) owner).deleteQuery.release(clearQuery);
                }
                return unit;

            // Task 14 expects an ActivityDataDao owner and uses its tableStatement.
            case 14:
                clearQuery = ((ActivityDataDao) owner).tableStatement.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((ActivityDataDao) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((ActivityDataDao) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((ActivityDataDao) owner).tableStatement.release(clearQuery);
                }
                return unit;

            // Any id outside 0 to 14, including negative ids, lands here, so owner must then be a
            // StateDataDao2; its deleteAdapter is used.
            default:
                clearQuery = ((StateDataDao2) owner).deleteAdapter.acquire();
                clearQuery.bindLong(1, start);
                clearQuery.bindLong(2, end);

                database = ((StateDataDao2) owner).database;
                database.beginTransaction();
                try {
                    clearQuery.executeUpdateDelete();
                    database = ((StateDataDao2) owner).database;
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    ((StateDataDao2) owner).deleteAdapter.release(clearQuery);
                }
                return unit;
        }
    }
}
