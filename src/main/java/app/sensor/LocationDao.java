/*
 * Room-backed DAO for LocationData. The suspending methods pass a callable to
 * CoroutinesRoom.execute, and the read builds a parameterised query with a cancellation signal.
 * insert is the blocking path: it runs the insertion adapter inside an explicit transaction.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class LocationDao implements LocationDataDao {
   public final RoomDatabase database;
   public final SensorEntityInserter insertionAdapter;
   public final DeleteStatementAdapter deletionAdapter;
   public final DeleteQuery clearAdapter;

   public LocationDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new SensorEntityInserter(database, 9);
      this.deletionAdapter = new DeleteStatementAdapter(database, 10);
      this.clearAdapter = new DeleteQuery(database, 11);
   }

   @Override
   public Object deleteBetween(long fromTime, long toTime, Continuation continuation) {
      BetweenQueryCallable task = new BetweenQueryCallable(fromTime, toTime, 1, this);
      // Passing true runs the delete inside a Room transaction.
      return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
   }

   @Override
   public Object getBetween(long limit, long beforeTimestamp, Continuation continuation) {
      // Selects rows strictly older than beforeTimestamp, capped at limit rows. With no ORDER BY,
      // SQLite decides which rows are returned.
      androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM LocationData WHERE time_unix_epoch < ? LIMIT ?", 2);
      // Bind positions are 1-based: position 1 fills the time placeholder and position 2 fills the
      // LIMIT.
      query.bindLong(1, beforeTimestamp);
      query.bindLong(2, limit);
      CancellationSignal signal = new CancellationSignal();
      QueryCallable task = new QueryCallable(21, this, query);
      return androidx.room.CoroutinesRoom.execute(this.database, false, signal, task, continuation);
   }

   @Override
   public Object insertAll(List items, Continuation continuation) {
      QueryCallable task = new QueryCallable(17, this, items);
      return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
   }

   @Override
   public void insert(LocationData... items) {
      RoomDatabase database = this.database;
      // Throws if the caller is already inside a suspending Room transaction, because this method
      // blocks on its own transaction.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         this.insertionAdapter.insert(items);
         // The batch is committed only if every row was inserted. If insert throws, the finally
         // block ends the transaction unmarked, and Room rolls the whole batch back.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }
}
