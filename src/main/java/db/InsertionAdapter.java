/*
 * Binds one Room entity to one insert statement, switching on kind in both createQuery and bind so
 * the query text and the bound columns match. Room takes the query text from createQuery and calls
 * bind once per entity, filling the placeholders by 1-based index.
 */
package db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sensor.DefaultsHolder;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.google.gson.Gson;

/**
 * The insertion adapter of the two tables with a JSON column, chosen by kind: 7 writes EventData
 * (its values object), 8 writes ActivityData (its predictions list). The JSON is written with the
 * shared Gson that the readers of these tables use.
 */
public final class InsertionAdapter extends EntityInsertionAdapter {
    public final Object owner;
    public final int kind;

    public InsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Any kind other than 7 gets the ActivityData statement, not only 8.
        if (kind == 7) {
            // INSERT OR REPLACE overwrites a row with the same id. nullif turns an id of 0 into
            // NULL so SQLite assigns a new row id, e.g. an unsaved entity with id 0 gets the next
            // free id.
            return "INSERT OR REPLACE INTO `EventData` (`type`,`values`,`time_unix_epoch`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
        return "INSERT OR REPLACE INTO `ActivityData` (`tracking_config_version`,`predictions`,`time_unix_epoch`,`tracking_state`,`battery_level`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        Gson gson = (Gson) DefaultsHolder.defaults.getValue();
        if (kind == 7) {
            EventData data = (EventData) entity;
            bindString(statement, 1, data.getType());
            // A null values object binds SQL NULL rather than the JSON text that Gson writes for
            // null.
            bindString(statement, 2, data.getValues() == null ? null : gson.toJson(data.getValues()));
            statement.bindLong(3, data.getTimestamp());
            statement.bindLong(4, data.getId());
            return;
        }
        ActivityRecognitionData data = (ActivityRecognitionData) entity;
        bindString(statement, 1, data.getTrackingConfigVersion());
        statement.bindString(2, gson.toJson(data.getPredictions()));
        statement.bindLong(3, data.getTime());
        statement.bindString(4, data.getTrackingState());
        statement.bindDouble(5, data.getBatteryLevel());
        // As with EventData, an id of 0 becomes NULL through nullif in the query, so the row gets
        // an assigned id.
        statement.bindLong(6, data.getId());
    }

    /**
     * Binds SQL NULL for a null string, since SupportSQLiteStatement.bindString takes only
     * non-null values.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
