package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.d_2;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room access for GyroscopeData rows. Reads and deletes take a row limit and an exclusive upper
 * timestamp bound.
 */
public final class GyroscopeDataDao implements GyroscopeDao {

    public final RoomDatabase database;

    public final SensorEntityInserter insertionAdapter;

    public final EventHandler updateAdapter;

    public final SensorEntityCleaner deletionAdapter;

    public GyroscopeDataDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 10);
        this.updateAdapter = new EventHandler(database, 11);
        this.deletionAdapter = new SensorEntityCleaner(database, 12);
    }

    @Override
    public void insertAll(GyroscopeData... dataArray) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertionAdapter.insert(dataArray);
            // Without this call, endTransaction rolls the inserts back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getBetween(long limit, long timestamp, Continuation c_) {
        // Despite the method name there is no lower bound, only time_unix_epoch < timestamp. The
        // bind order is timestamp then limit, and no ORDER BY is given.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(2, "SELECT * FROM GyroscopeData WHERE time_unix_epoch < ? LIMIT ?");
        query.bindLong(1, timestamp);
        query.bindLong(2, limit);

        return d_2.c(database, new CancellationSignal(), new SessionLogLocation(24, this, query), c_);
    }

    @Override
    public Object deleteItems(List list, Continuation c_) {
        return d_2.d(database, new SessionLogLocation(22, this, list), c_);
    }

    @Override
    public Object deleteBetween(long limit, long timestamp, Continuation c_) {
        return d_2.d(database, new UpdateQueueCallable(limit, timestamp, 12, this), c_);
    }
}
