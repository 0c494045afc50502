/*
 * Supplies the SQL for a Room SharedSQLiteStatement, which compiles the query once and reuses it;
 * queryType picks which table is cleared or updated.
 */
package app.sensor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQuery extends SharedSQLiteStatement {
    /**
     * Fixed at construction, so one instance always yields the same statement.
     */
    public final int queryType;

    public DeleteQuery(RoomDatabase roomDatabase, int queryType) {
        super(roomDatabase);
        this.queryType = queryType;
    }

    @Override
    public String createQuery() {
        // Range cases bind two parameters, start then end, and BETWEEN includes both ends: bounds
        // 100 and 200 delete rows stamped 100, 150 and 200.
        switch (this.queryType) {
            case 0:
                // Case 0 removes every heartbeat row, while the default case removes heartbeats
                // only within a time range.
                return "DELETE FROM HeartbeatData";
            case 1:
                return "DELETE FROM EventData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 2:
                return "DELETE FROM UserAccelerationData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 3:
                return "DELETE FROM PressureData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 4:
                return "DELETE FROM GravityData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 5:
                return "DELETE FROM AccelerometerData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 6:
                return "DELETE FROM MagnetometerData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 7:
                return "DELETE FROM QuaternionData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 8:
                return "DELETE FROM SignificantMotionData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 9:
                return "DELETE FROM InfractionData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 10:
                return "DELETE FROM GeofenceData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 11:
                return "DELETE FROM LocationData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 12:
                return "DELETE FROM GyroscopeData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 13:
                // Case 13 binds end_time first, then encoded_end_time, and changes only rows whose
                // encoded_end_time is still 0.
                return "UPDATE CollectOnlyPeriodData SET end_time = ?, encoded_end_time = ? WHERE encoded_end_time = 0";
            case 14:
                // Removes every CollectOnlyPeriodData row and binds no parameters.
                return "DELETE FROM CollectOnlyPeriodData";
            case 15:
                return "DELETE FROM ActivityData WHERE time_unix_epoch BETWEEN ? AND ?";
            case 16:
                return "DELETE FROM StateData WHERE time_unix_epoch BETWEEN ? AND ?";
            // Any queryType above 16 or below 0 lands here.
            default:
                return "DELETE FROM HeartbeatData WHERE time_unix_epoch BETWEEN ? AND ?";
        }
    }
}
