/*
 * Room database implementation that creates the four crash tables, tracks them for change
 * notifications and hands out one lazily built DAO per kind. createOpenHelper's callback builds or
 * drops the tables and starts the invalidation tracker on open; the tracker and clearAllTables
 * both iterate TABLES, so a table missing from it is neither observed nor cleared.
 */
package com.talvario.mobilesdk.crash.internal.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talvario.mobilesdk.crash.internal.CrashEventSink;
import com.talvario.mobilesdk.crash.internal.CrashReportUploader;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceDaoImpl;
import com.talvario.mobilesdk.crash.internal.RoadsideServiceRequestDaoImpl;
import com.talvario.mobilesdk.crash.internal.SessionUploader;

import java.util.HashMap;

/**
 * Hand-written counterpart of the class the Room processor would generate for CrashDatabase.
 */
public final class CrashDatabase_Impl extends CrashDatabase {
    /**
     * Order of drops and clears; no foreign keys are declared, so the order does not matter for
     * constraints.
     */
    private static final String[] TABLES = {"roadside_available_services", "roadside_service_requests", "roadside_services_for_crash", "crash_events"};

    /**
     * Together with the synchronized getters, volatile gives each DAO one instance per database,
     * seen by all threads once built.
     */
    private volatile RoadsideServiceDaoImpl roadsideDao;
    private volatile RoadsideServiceRequestDaoImpl roadsideServiceRequestDao;
    private volatile SessionUploader roadsideForCrashDao;
    private volatile CrashEventSink crashEventDao;
    private volatile CrashReportUploader triageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; a file at another version is rebuilt through dropAllTables and
        // createAllTables, since CrashDatabase.create enables destructive fallback.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // AUTOINCREMENT means ids keep rising after deletes, never reusing freed values.
                db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_available_services` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_service_requests` (`id` TEXT NOT NULL, `type` TEXT, `crashId` TEXT, `extras` TEXT, PRIMARY KEY(`id`))");
                // The (crashId, name) key allows each service once per crash, and name is NOT
                // NULL, so every row needs a type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `roadside_services_for_crash` (`crashId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`crashId`, `name`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `crash_events` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `confirmation` TEXT NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop run on a file missing some of the tables.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database and starts the invalidation tracker, which flows from
                // CoroutinesRoom.createFlow rely on to learn of writes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "crash-1", "crash-1");
        // The platform helper gets the file name from the builder and the callback above for
        // create, open and version changes.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered; only the TABLES names can be observed.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // All deletes share one transaction, so a failure rolls every table back; the tables
        // remain and only their rows go.
        runInTransaction(() -> {
            for (String table : TABLES) {
                getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
        });
    }

    @Override
    public synchronized RoadsideServiceDaoImpl roadsideDao() {
        if (roadsideDao == null) {
            roadsideDao = new RoadsideServiceDaoImpl(this);
        }
        return roadsideDao;
    }

    @Override
    public synchronized RoadsideServiceRequestDaoImpl roadsideServiceRequestDao() {
        if (roadsideServiceRequestDao == null) {
            roadsideServiceRequestDao = new RoadsideServiceRequestDaoImpl(this);
        }
        return roadsideServiceRequestDao;
    }

    @Override
    public synchronized SessionUploader roadsideForCrashDao() {
        if (roadsideForCrashDao == null) {
            roadsideForCrashDao = new SessionUploader(this);
        }
        return roadsideForCrashDao;
    }

    @Override
    public synchronized CrashEventSink crashEventDao() {
        if (crashEventDao == null) {
            crashEventDao = new CrashEventSink(this);
        }
        return crashEventDao;
    }

    @Override
    public synchronized CrashReportUploader triageDao() {
        if (triageDao == null) {
            triageDao = new CrashReportUploader(this);
        }
        return triageDao;
    }
}
