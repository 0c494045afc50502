/*
 * Room deletion adapter that removes one stored sensor record by primary key. entityKind, fixed at
 * construction, chooses both the table in createQuery and the entity class whose id bind puts into
 * the single placeholder. The two switches must stay aligned case by case. Kinds 0 to 13 each name
 * one entity, and every other value falls to HeartbeatData. Room prepares the statement from
 * createQuery and calls bind for each entity before executing the delete.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.EventData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.InfractionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteStatementAdapter extends EntityDeletionOrUpdateAdapter {

    /**
     * Table selector. 0 is EventData, 1 UserAccelerationData, through to 13 StateData. Negatives
     * and values above 13 all mean HeartbeatData.
     */
    public final int entityKind;

    public DeleteStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.entityKind = kind;
    }

    /**
     * Casts entity to the class for entityKind, so passing another class throws
     * ClassCastException. Index 1 is the query's only '?'.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (entityKind) {
            case 0:
                statement.bindLong(1, ((EventData) entity).getId());
                return;
            case 1:
                statement.bindLong(1, ((UserAccelerationData) entity).getId());
                return;
            case 2:
                statement.bindLong(1, ((PressureData) entity).getId());
                return;
            case 3:
                statement.bindLong(1, ((GravityData) entity).getId());
                return;
            case 4:
                statement.bindLong(1, ((AccelerometerData) entity).getId());
                return;
            case 5:
                statement.bindLong(1, ((MagnetometerData) entity).getId());
                return;
            case 6:
                statement.bindLong(1, ((QuaternionData) entity).getId());
                return;
            case 7:
                statement.bindLong(1, ((SignificantMotionData) entity).getId());
                return;
            case 8:
                statement.bindLong(1, ((InfractionData) entity).getId());
                return;
            case 9:
                statement.bindLong(1, ((GeofenceData) entity).getId());
                return;
            case 10:
                statement.bindLong(1, ((LocationData) entity).getId());
                return;
            case 11:
                statement.bindLong(1, ((GyroscopeData) entity).getId());
                return;
            case 12:
                // Kind 12 pairs ActivityRecognitionData with the ActivityData table named in
                // createQuery, so renaming either side means changing both switches.
                statement.bindLong(1, ((ActivityRecognitionData) entity).getId());
                return;
            case 13:
                statement.bindLong(1, ((StateData) entity).getId());
                return;
            // Catches every unlisted kind, so a kind of 15 deletes by HeartbeatData id exactly as
            // 14 does.
            default:
                statement.bindLong(1, ((HeartbeatData) entity).getId());
                return;
        }
    }

    /**
     * Returns backtick-quoted identifiers with one bound id. Kind 4, for example, gives DELETE
     * FROM `AccelerometerData` WHERE `id` = ?
     */
    @Override
    public final String createQuery() {
        switch (entityKind) {
            case 0:
                return "DELETE FROM `EventData` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `UserAccelerationData` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `PressureData` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `GravityData` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `AccelerometerData` WHERE `id` = ?";
            case 5:
                return "DELETE FROM `MagnetometerData` WHERE `id` = ?";
            case 6:
                return "DELETE FROM `QuaternionData` WHERE `id` = ?";
            case 7:
                return "DELETE FROM `SignificantMotionData` WHERE `id` = ?";
            case 8:
                return "DELETE FROM `InfractionData` WHERE `id` = ?";
            case 9:
                return "DELETE FROM `GeofenceData` WHERE `id` = ?";
            case 10:
                return "DELETE FROM `LocationData` WHERE `id` = ?";
            case 11:
                return "DELETE FROM `GyroscopeData` WHERE `id` = ?";
            case 12:
                return "DELETE FROM `ActivityData` WHERE `id` = ?";
            case 13:
                return "DELETE FROM `StateData` WHERE `id` = ?";
            default:
                return "DELETE FROM `HeartbeatData` WHERE `id` = ?";
        }
    }
}
