/*
 * Runs one prepared Room query against the DAO's database and maps every row to an
 * ActivityRecognitionData, so the list holds one item per row in cursor order. Column positions
 * are looked up by name once, each row is read field by field, and the predictions column is
 * parsed from JSON with Gson into a list. The cursor and the query are released when call ends,
 * whether it returns or throws.
 */
package app.sensor;

import android.database.Cursor;

import com.google.gson.Gson;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.utils.JsonObjectConverter$predictionsListFromString$1;

import preconditions.Checks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActivityRecognitionCallable implements Callable {
    public final ActivityDataDao collectorDao;
    public final androidx.room.RoomSQLiteQuery roomDatabase;

    public ActivityRecognitionCallable(ActivityDataDao collectorDao, androidx.room.RoomSQLiteQuery roomDatabase) {
        this.collectorDao = collectorDao;
        this.roomDatabase = roomDatabase;
    }

    @Override
    public Object call() {
        // No copy of the cursor is requested and no cancellation signal is passed, so the query
        // cannot be cancelled from outside while it runs.
        Cursor _cursor = androidx.room.util.DBUtil.query(collectorDao.database, roomDatabase, false, null);
        try {
            // Indexes are resolved once before the loop; a missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException, and the finally block still
            // closes the cursor and releases the query.
            int _cursorIndexOfTrackingConfigVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_config_version");
            int _cursorIndexOfPredictions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "predictions");
            int _cursorIndexOfTimeUnixEpoch = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time_unix_epoch");
            int _cursorIndexOfTrackingState = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tracking_state");
            int _cursorIndexOfBattery = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "battery_level");
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            ArrayList<ActivityRecognitionData> _result = new ArrayList<ActivityRecognitionData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ActivityRecognitionData _item;
                final String _tmpTrackingConfigVersion;
                if (_cursor.isNull(_cursorIndexOfTrackingConfigVersion)) {
                    _tmpTrackingConfigVersion = null;
                } else {
                    _tmpTrackingConfigVersion = _cursor.getString(_cursorIndexOfTrackingConfigVersion);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPredictions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPredictions);
                }
                // Unlike the two nullable text columns, the predictions text goes through a
                // not-null check before Gson parses it.
                Checks.checkNotNullParameter(_tmp, "value");

                // The anonymous type from JsonObjectConverter carries the full generic list type,
                // so Gson can build typed list elements rather than generic map objects.
                final Object _object = ((Gson) DefaultsHolder.defaults.getValue()).fromJson(_tmp, new JsonObjectConverter$predictionsListFromString$1().getType());
                Checks.checkNotNullExpressionValue(_object, "gson.fromJson(value, obj\u2026.Predictions>>() {}.type)");
                final long _tmpTimeUnixEpoch;
                _tmpTimeUnixEpoch = _cursor.getLong(_cursorIndexOfTimeUnixEpoch);
                final String _tmpTrackingState;
                if (_cursor.isNull(_cursorIndexOfTrackingState)) {
                    _tmpTrackingState = null;
                } else {
                    _tmpTrackingState = _cursor.getString(_cursorIndexOfTrackingState);
                }
                final float _tmpBattery;
                _tmpBattery = _cursor.getFloat(_cursorIndexOfBattery);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item = new ActivityRecognitionData(_tmpTrackingConfigVersion, (List) _object, _tmpTimeUnixEpoch, _tmpTrackingState, _tmpBattery, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // release hands the RoomSQLiteQuery back to Room's shared pool, so this callable must
            // not be run a second time.
            roomDatabase.release();
        }
    }
}
