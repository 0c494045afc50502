/*
 * Builds the SQLite open helper that creates the sixteen sensor tables, and hands out one lazily
 * created DAO per table. RoomOpenHelper calls back into the anonymous delegate: createAllTables
 * when the file is new, dropAllTables when tables must be rebuilt, and onOpen on every open. The
 * invalidation tracker and clearAllTables both use the TABLES array, so it has to list every table
 * that createAllTables makes. Each DAO getter builds its object once under the database's own lock
 * and returns that same object afterwards.
 */
package com.dratetec.mobilesdk.sensorengine.internal.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sensor.AccelerometerDao2;
import app.sensor.ActivityDataDao;
import app.sensor.CollectOnlyPeriodDao;
import app.sensor.EventDataDao;
import app.sensor.GeofenceDataDao;
import app.sensor.GravityDataStore2;
import app.sensor.GyroscopeDataDao;
import app.sensor.HeartbeatDao;
import app.sensor.InfractionDao;
import app.sensor.LocationDao;
import app.sensor.MagnetometerDataDao;
import app.sensor.PressureDataDao;
import app.sensor.QuaternionDao;
import app.sensor.SignificantMotionDao;
import app.sensor.StateDataDao2;
import app.sensor.UserAccelerationDataDao;

import java.util.HashMap;

/**
 * The implementation of {@link SensorEngineDatabase} in the form Room's processor would generate
 * it: the table schema, the open helper that creates it and runs the migrations, and one DAO
 * instance per table.
 */
public final class SensorEngineDatabase_Impl extends SensorEngineDatabase {
    /**
     * Every table name, in creation order. clearAllTables deletes from them in this order, and the
     * invalidation tracker observes exactly these. A table created in createAllTables but left out
     * here would keep its rows after clearAllTables and fire no invalidations.
     */
    private static final String[] TABLES = {"AccelerometerData", "GravityData", "UserAccelerationData", "GyroscopeData", "MagnetometerData", "PressureData", "QuaternionData", "SignificantMotionData", "InfractionData", "GeofenceData", "LocationData", "EventData", "ActivityData", "StateData", "HeartbeatData", "CollectOnlyPeriodData"};

    /**
     * Volatile so that the double-checked getters below never see a DAO reference before its
     * constructor has finished; each field stays null until its getter is first called.
     */
    private volatile AccelerometerDao2 accelerometerDao;
    private volatile GravityDataStore2 gravityDao;
    private volatile GyroscopeDataDao gyroscopeDao;
    private volatile MagnetometerDataDao magnetometerDao;
    private volatile PressureDataDao pressureDao;
    private volatile QuaternionDao quaternionDao;
    private volatile SignificantMotionDao significantMotionDao;
    private volatile UserAccelerationDataDao userAccelerationDao;
    private volatile LocationDao locationDao;
    private volatile EventDataDao eventDao;
    private volatile InfractionDao infractionDao;
    private volatile GeofenceDataDao geofenceDao;
    private volatile ActivityDataDao activityDao;
    private volatile StateDataDao2 stateDao;
    private volatile HeartbeatDao heartbeatDao;
    private volatile CollectOnlyPeriodDao collectOnlyPeriodDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The open helper compares this version, SensorEngineDatabase.VERSION (8), with the one
        // stored in the file to decide whether to create, open or upgrade.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            // Runs when the database file is first made, and IF NOT EXISTS makes a repeated run
            // harmless. For the records shown here, the column names equal their SerializedName
            // keys, so one name serves both the table and the JSON.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
            // AccelerometerData, GravityData and UserAccelerationData share one layout: an epoch
            // time, three axes and the tracking state. id is AUTOINCREMENT, so SQLite never hands
            // out an id again, even after clearAllTables deletes every row.
            db.execSQL("CREATE TABLE IF NOT EXISTS `AccelerometerData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `GravityData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Matches UserAccelerationData: timestamp, xAccel, yAccel, zAccel and trackingState
            // map to these columns, and its @Transient id maps to the key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `UserAccelerationData` (`time_unix_epoch` INTEGER NOT NULL, `accel_x` REAL NOT NULL, `accel_y` REAL NOT NULL, `accel_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `GyroscopeData` (`time_unix_epoch` INTEGER NOT NULL, `gyro_x` REAL NOT NULL, `gyro_y` REAL NOT NULL, `gyro_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `MagnetometerData` (`accuracy` INTEGER NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `bias_x` REAL NOT NULL, `bias_y` REAL NOT NULL, `bias_z` REAL NOT NULL, `mag_x` REAL NOT NULL, `mag_y` REAL NOT NULL, `mag_z` REAL NOT NULL, `computed_bias` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `PressureData` (`time_unix_epoch` INTEGER NOT NULL, `pressure` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `QuaternionData` (`time_unix_epoch` INTEGER NOT NULL, `q_w` REAL NOT NULL, `q_x` REAL NOT NULL, `q_y` REAL NOT NULL, `q_z` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `SignificantMotionData` (`reported_time` INTEGER NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `InfractionData` (`time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `type` TEXT, `value` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // The geofence_center_ and geofence_trigger_ columns hold the five GeofenceLocation
            // fields of the two nullable locations, so all ten are nullable. GeofenceData's
            // @Transient filterEngineTimestamp has no column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `GeofenceData` (`geofence_id` TEXT NOT NULL, `radius` REAL NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `exit_reason` TEXT, `exit_distance` REAL, `tracking_state` TEXT NOT NULL, `type` TEXT NOT NULL, `geofence_center_latitude` REAL, `geofence_center_longitude` REAL, `geofence_center_horizontal_accuracy` REAL, `geofence_center_speed` REAL, `geofence_center_source` TEXT, `geofence_trigger_latitude` REAL, `geofence_trigger_longitude` REAL, `geofence_trigger_horizontal_accuracy` REAL, `geofence_trigger_speed` REAL, `geofence_trigger_source` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `LocationData` (`altitude` REAL NOT NULL, `battery_level` REAL NOT NULL, `course` REAL NOT NULL, `horizontal_accuracy` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `powered` INTEGER NOT NULL, `speed` REAL NOT NULL, `source` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `vertical_accuracy` REAL NOT NULL, `wifi_state` INTEGER NOT NULL, `audio_context` TEXT NOT NULL, `network` TEXT NOT NULL, `tracking_config_version` TEXT NOT NULL, `tracking_state` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // type and values may be NULL because EventData's are nullable. The JsonObject in
            // values is kept as TEXT, and id is the key that EventData holds in its @Transient
            // var.
            db.execSQL("CREATE TABLE IF NOT EXISTS `EventData` (`type` TEXT, `values` TEXT, `time_unix_epoch` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // predictions is TEXT holding a JSON list;
            // JsonObjectConverter$predictionsListFromString$1 supplies the
            // List<ActivityRecognitionData.Predictions> type used to read it back.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityData` (`tracking_config_version` TEXT, `predictions` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `battery_level` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Matches StateData's fields one for one, except filterEngineTimestamp, which is
            // @Transient and not stored; reason is the only nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `StateData` (`battery_level` REAL NOT NULL, `geofence_horizontal_accuracy` REAL NOT NULL, `geofence_latitude` REAL NOT NULL, `geofence_longitude` REAL NOT NULL, `geofence_radius` REAL NOT NULL, `reason` TEXT, `tracking_state` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // versions is the JSON map that JsonObjectConverter$versionsFromString$1 types as
            // Map<String, String>. push_id, push_name and push_notification_config_id are the only
            // nullable columns of this table.
            db.execSQL("CREATE TABLE IF NOT EXISTS `HeartbeatData` (`app_version` TEXT NOT NULL, `bar` INTEGER NOT NULL, `battery_level` REAL NOT NULL, `reason` TEXT NOT NULL, `powered` INTEGER NOT NULL, `low_power_mode` INTEGER NOT NULL, `app_usage_perm` INTEGER NOT NULL, `activity_perm` INTEGER NOT NULL, `bluetooth_perm` INTEGER NOT NULL, `gps_loc` INTEGER NOT NULL, `user_notify` INTEGER NOT NULL, `phone_call_perm` INTEGER NOT NULL, `sms_perm` INTEGER NOT NULL, `wifi_loc` INTEGER NOT NULL, `push_enabled` INTEGER NOT NULL, `sdk_version` TEXT NOT NULL, `time_unix_epoch` INTEGER NOT NULL, `time_zone` INTEGER NOT NULL, `tracking_state` TEXT NOT NULL, `tracking_config_version` TEXT NOT NULL, `push_id` TEXT, `push_name` TEXT, `push_notification_config_id` TEXT, `os_version` TEXT NOT NULL, `device_model` TEXT NOT NULL, `device_type` TEXT NOT NULL, `gps_crash_enabled` INTEGER NOT NULL, `enhanced_trip_data_enabled` INTEGER NOT NULL, `hard_brake_alert_enabled` INTEGER NOT NULL, `battery_optimization_disabled` INTEGER NOT NULL, `auto_perm_removal` INTEGER NOT NULL, `sdk_mode` TEXT NOT NULL, `standby_state` INTEGER NOT NULL, `location_accuracy` INTEGER NOT NULL, `versions` TEXT NOT NULL, `pipeline_config` TEXT NOT NULL, `fe_java_sensor_collection` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            // Each period stores its start and end times twice, plain and encoded, and all four
            // are required.
            db.execSQL("CREATE TABLE IF NOT EXISTS `CollectOnlyPeriodData` (`start_time` INTEGER NOT NULL, `encoded_start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `encoded_end_time` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
            }

            // Drops the same sixteen tables that createAllTables makes. Room calls it before
            // recreating the schema when it rebuilds the database, and IF EXISTS keeps it from
            // failing on a table that was never made.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `AccelerometerData`");
            db.execSQL("DROP TABLE IF EXISTS `GravityData`");
            db.execSQL("DROP TABLE IF EXISTS `UserAccelerationData`");
            db.execSQL("DROP TABLE IF EXISTS `GyroscopeData`");
            db.execSQL("DROP TABLE IF EXISTS `MagnetometerData`");
            db.execSQL("DROP TABLE IF EXISTS `PressureData`");
            db.execSQL("DROP TABLE IF EXISTS `QuaternionData`");
            db.execSQL("DROP TABLE IF EXISTS `SignificantMotionData`");
            db.execSQL("DROP TABLE IF EXISTS `InfractionData`");
            db.execSQL("DROP TABLE IF EXISTS `GeofenceData`");
            db.execSQL("DROP TABLE IF EXISTS `LocationData`");
            db.execSQL("DROP TABLE IF EXISTS `EventData`");
            db.execSQL("DROP TABLE IF EXISTS `ActivityData`");
            db.execSQL("DROP TABLE IF EXISTS `StateData`");
            db.execSQL("DROP TABLE IF EXISTS `HeartbeatData`");
            db.execSQL("DROP TABLE IF EXISTS `CollectOnlyPeriodData`");
            }

            // Nothing is inserted after the tables are created, so a new database starts with
            // every table empty.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            // Keeps the open connection in mDatabase and starts the invalidation tracker on it, so
            // change notifications for the TABLES list work from the first query.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // No work is needed around migrations, so both this hook and the post-migrate hook are
            // empty.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Reports every schema as valid, so opening never fails because a column differs from
            // what the DAOs expect.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The identity hash and legacy hash are both NAME + "-" + VERSION, for example
        // "sensor_engine_database-8". Room keeps the hash in the file and checks it on open, so it
        // changes only when VERSION does.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, NAME + "-" + VERSION, NAME + "-" + VERSION);
        // The file name comes from the DatabaseConfiguration, not from NAME. The RoomOpenHelper is
        // the callback, so create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openHelper)
                .build();
        // The factory from the configuration makes the actual SQLite helper that the database
        // reads and writes through.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are registered, so the tracker watches only the names in
        // TABLES.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    /**
     * Deletes every row of every table in one transaction, then checkpoints the write-ahead log
     * and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries, since the
        // deletes, the checkpoint and VACUUM are blocking work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If anything throws before setTransactionSuccessful, endTransaction in the finally
            // block rolls the deletes back, so the tables are cleared all together or not at all.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure. The FULL checkpoint copies the WAL into the main file,
            // and the cursor is closed at once because only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. So when the caller already held a
            // transaction open, the begin above only nested in it, the file is not compacted, and
            // the deletes commit with the caller's transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked null test keeps later calls lock-free, and the second
     * test under the lock stops two threads from each building a DAO. Every getter below follows
     * this pattern and locks on the database object itself. Callers therefore share one DAO per
     * table for the life of this instance, unlike sensorTickSingleEventDao, which builds a new
     * object on each call.
     */
    @Override
    public AccelerometerDao2 accelerometerDao() {
        if (this.accelerometerDao == null) {
            synchronized (this) {
                if (this.accelerometerDao == null) {
                    this.accelerometerDao = new AccelerometerDao2(this);
                }
            }
        }
        return this.accelerometerDao;
    }

    @Override
    public GravityDataStore2 gravityDao() {
        if (this.gravityDao == null) {
            synchronized (this) {
                if (this.gravityDao == null) {
                    this.gravityDao = new GravityDataStore2(this);
                }
            }
        }
        return this.gravityDao;
    }

    @Override
    public GyroscopeDataDao gyroscopeDao() {
        if (this.gyroscopeDao == null) {
            synchronized (this) {
                if (this.gyroscopeDao == null) {
                    this.gyroscopeDao = new GyroscopeDataDao(this);
                }
            }
        }
        return this.gyroscopeDao;
    }

    @Override
    public MagnetometerDataDao magnetometerDao() {
        if (this.magnetometerDao == null) {
            synchronized (this) {
                if (this.magnetometerDao == null) {
                    this.magnetometerDao = new MagnetometerDataDao(this);
                }
            }
        }
        return this.magnetometerDao;
    }

    @Override
    public PressureDataDao pressureDao() {
        if (this.pressureDao == null) {
            synchronized (this) {
                if (this.pressureDao == null) {
                    this.pressureDao = new PressureDataDao(this);
                }
            }
        }
        return this.pressureDao;
    }

    @Override
    public QuaternionDao quaternionDao() {
        if (this.quaternionDao == null) {
            synchronized (this) {
                if (this.quaternionDao == null) {
                    this.quaternionDao = new QuaternionDao(this);
                }
            }
        }
        return this.quaternionDao;
    }

    @Override
    public SignificantMotionDao significantMotionDao() {
        if (this.significantMotionDao == null) {
            synchronized (this) {
                if (this.significantMotionDao == null) {
                    this.significantMotionDao = new SignificantMotionDao(this);
                }
            }
        }
        return this.significantMotionDao;
    }

    @Override
    public UserAccelerationDataDao userAccelerationDao() {
        if (this.userAccelerationDao == null) {
            synchronized (this) {
                if (this.userAccelerationDao == null) {
                    this.userAccelerationDao = new UserAccelerationDataDao(this);
                }
            }
        }
        return this.userAccelerationDao;
    }

    @Override
    public LocationDao locationDao() {
        if (this.locationDao == null) {
            synchronized (this) {
                if (this.locationDao == null) {
                    this.locationDao = new LocationDao(this);
                }
            }
        }
        return this.locationDao;
    }

    @Override
    public EventDataDao eventDao() {
        if (this.eventDao == null) {
            synchronized (this) {
                if (this.eventDao == null) {
                    this.eventDao = new EventDataDao(this);
                }
            }
        }
        return this.eventDao;
    }

    @Override
    public InfractionDao infractionDao() {
        if (this.infractionDao == null) {
            synchronized (this) {
                if (this.infractionDao == null) {
                    this.infractionDao = new InfractionDao(this);
                }
            }
        }
        return this.infractionDao;
    }

    @Override
    public GeofenceDataDao geofenceDao() {
        if (this.geofenceDao == null) {
            synchronized (this) {
                if (this.geofenceDao == null) {
                    this.geofenceDao = new GeofenceDataDao(this);
                }
            }
        }
        return this.geofenceDao;
    }

    @Override
    public ActivityDataDao activityDao() {
        if (this.activityDao == null) {
            synchronized (this) {
                if (this.activityDao == null) {
                    this.activityDao = new ActivityDataDao(this);
                }
            }
        }
        return this.activityDao;
    }

    @Override
    public StateDataDao2 stateDao() {
        if (this.stateDao == null) {
            synchronized (this) {
                if (this.stateDao == null) {
                    this.stateDao = new StateDataDao2(this);
                }
            }
        }
        return this.stateDao;
    }

    @Override
    public HeartbeatDao heartbeatDao() {
        if (this.heartbeatDao == null) {
            synchronized (this) {
                if (this.heartbeatDao == null) {
                    this.heartbeatDao = new HeartbeatDao(this);
                }
            }
        }
        return this.heartbeatDao;
    }

    /**
     * SensorEngineDatabase declares this getter as returning StateRepository. The override may
     * return CollectOnlyPeriodDao only through Java's covariant return, so CollectOnlyPeriodDao
     * has to be a subtype of StateRepository.
     */
    @Override
    public CollectOnlyPeriodDao collectOnlyPeriodDao() {
        if (this.collectOnlyPeriodDao == null) {
            synchronized (this) {
                if (this.collectOnlyPeriodDao == null) {
                    this.collectOnlyPeriodDao = new CollectOnlyPeriodDao(this);
                }
            }
        }
        return this.collectOnlyPeriodDao;
    }
}
