/*
 * Room-backed DAO for UserAccelerationData. Its three suspending operations each wrap a callable
 * for CoroutinesRoom.execute; the read also carries a cancellation signal. The blocking insert
 * runs the insertion adapter inside a transaction it opens and closes itself.
 */
package app.sensor;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class UserAccelerationDataDao implements UserAccelerationDao {
   public final RoomDatabase database;
   public final SensorEntityInserter insertionAdapter;
   public final DeleteStatementAdapter deletionAdapter;
   public final DeleteQuery clearAdapter;

   public UserAccelerationDataDao(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new SensorEntityInserter(database, 0);
      this.deletionAdapter = new DeleteStatementAdapter(database, 1);
      this.clearAdapter = new DeleteQuery(database, 2);
   }

   @Override
   public Object deleteBetween(long fromTime, long toTime, Continuation continuation) {
      BetweenQueryCallable task = new BetweenQueryCallable(fromTime, toTime, 11, this);
      // The true flag makes Room run the delete as a transaction.
      return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
   }

   @Override
   public Object getBetween(long limit, long beforeTimestamp, Continuation continuation) {
      // At most limit rows with time_unix_epoch below beforeTimestamp. Row order is not specified,
      // so successive calls may return different subsets.
      androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM UserAccelerationData WHERE time_unix_epoch < ? LIMIT ?", 2);
      // Placeholders bind from position 1: the timestamp goes first and the row limit second.
      query.bindLong(1, beforeTimestamp);
      query.bindLong(2, limit);
      CancellationSignal signal = new CancellationSignal();
      QueryCallable task = new QueryCallable(6, this, query);
      return androidx.room.CoroutinesRoom.execute(this.database, false, signal, task, continuation);
   }

   @Override
   public Object insertAll(List items, Continuation continuation) {
      QueryCallable task = new QueryCallable(2, this, items);
      return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
   }

   @Override
   public void insert(UserAccelerationData... items) {
      RoomDatabase database = this.database;
      // Fails fast if the calling thread is inside a suspending Room transaction, since this
      // method opens its own blocking one.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         this.insertionAdapter.insert(items);
         // Marked successful only after the whole batch is inserted. An exception skips this line,
         // so endTransaction rolls back every row in the call.
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }
}
