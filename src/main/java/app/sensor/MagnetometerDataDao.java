package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.d_2;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room access for MagnetometerData rows. Reads and deletes take a row limit and an exclusive upper
 * timestamp bound.
 */
public final class MagnetometerDataDao implements MagnetometerDao {

    public final RoomDatabase database;

    public final SensorEntityInserter insertionAdapter;

    public final EventHandler updateAdapter;

    public final SensorEntityCleaner deletionAdapter;

    public MagnetometerDataDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new SensorEntityInserter(database, 4);
        this.updateAdapter = new EventHandler(database, 5);
        this.deletionAdapter = new SensorEntityCleaner(database, 6);
    }

    @Override
    public void insertAll(MagnetometerData... dataArray) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            insertionAdapter.insert(dataArray);
            // This must run before endTransaction, or the inserts are rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object queryOlderThan(long limit, long timestamp, Continuation c_) {
        // The placeholders are timestamp first, then limit, which is the reverse of the parameter
        // order. There is no ORDER BY, so when more than limit rows match, which rows come back is
        // unspecified.
        final RoomSQLiteQuery query = RoomSQLiteQuery.n(2, "SELECT * FROM MagnetometerData WHERE time_unix_epoch < ? LIMIT ?");
        query.bindLong(1, timestamp);
        query.bindLong(2, limit);

        return d_2.c(database, new CancellationSignal(), new SessionLogLocation(12, this, query), c_);
    }

    @Override
    public Object deleteOlderThan(long limit, long timestamp, Continuation c_) {
        return d_2.d(database, new UpdateQueueCallable(limit, timestamp, 6, this), c_);
    }

    @Override
    public Object deleteItems(List items, Continuation continuation) {
        return d_2.d(database, new SessionLogLocation(9, this, items), continuation);
    }
}
