/*
 * Gives Room the open helper, the invalidation tracker and the DAOs for CoreDatabase's three
 * tables. createOpenHelper connects a version-1 delegate, which creates, drops and opens the
 * tables, to the configured SQLite factory. TABLES drives dropping, clearing and change tracking,
 * so a new table must be added both there and in createAllTables. Each DAO getter builds its DAO
 * on first use and returns the same instance afterwards.
 */
package com.talvario.mobilesdk.core.internal.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.talvario.mobilesdk.core.internal.CacheDao;
import com.talvario.mobilesdk.core.internal.SessionDao;

import java.util.HashMap;

/**
 * Hand-written counterpart of the class the Room processor would generate for CoreDatabase.
 */
public final class CoreDatabase_Impl extends CoreDatabase {
    /**
     * The order matches the CREATE statements, and each table's primary key is the integer column
     * id.
     */
    private static final String[] TABLES = {"device_id", "install_id", "session_token"};

    private volatile CacheDao cacheDao;
    private volatile SessionDao sessionDao;
    private volatile InstallIdDaoImpl installIdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The schema version is 1. Both identity hashes are the literal "core-1", which Room
        // compares with the hash stored in the database file.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `device_id` (`id` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `install_id` (`id` INTEGER NOT NULL, `installId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `session_token` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `userId` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room's observable queries need the tracker started on the opened database;
                // without this step, table changes would not reach collectors.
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
        }, "core-1", "core-1");
        // The helper comes from the configured factory, so the same code opens whichever SQLite
        // implementation the builder chose.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean that no shadow tables and no views are tracked; only the three names
        // in TABLES are observed.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Running the deletes in one transaction means that a failure partway through leaves all
        // three tables as they were.
        runInTransaction(() -> {
            for (String table : TABLES) {
                getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `" + table + "`");
            }
        });
    }

    @Override
    public CacheDao cacheDao() {
        // The volatile field plus a second null check under the lock yield one CacheDao per
        // database, even when threads race on first use.
        if (cacheDao == null) {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new CacheDao(this);
                }
            }
        }
        return cacheDao;
    }

    @Override
    public SessionDao sessionDao() {
        if (sessionDao == null) {
            synchronized (this) {
                if (sessionDao == null) {
                    sessionDao = new SessionDao(this);
                }
            }
        }
        return sessionDao;
    }

    @Override
    public InstallIdDaoImpl installIdDao() {
        if (installIdDao == null) {
            synchronized (this) {
                if (installIdDao == null) {
                    installIdDao = new InstallIdDaoImpl(this);
                }
            }
        }
        return installIdDao;
    }
}
