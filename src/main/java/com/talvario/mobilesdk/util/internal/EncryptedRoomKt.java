/*
 * Builds a Room database whose file is opened through SQLCipher's SupportFactory with the given
 * passphrase bytes. The database uses write-ahead logging and has the supplied migrations
 * registered.
 */
package com.talvario.mobilesdk.util.internal;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EncryptedRoomKt {
    public static final <T extends RoomDatabase> T createEncryptedDatabase(Context context, Class<T> klass, String name, byte[] password, List<? extends Migration> migrations) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(klass, "klass");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        RoomDatabase.Builder<T> builder = Room.databaseBuilder(context, klass, name);
        builder.openHelperFactory(new net.sqlcipher.database.SupportFactory(password));
        // With no matching migration, a schema version change drops and recreates the tables,
        // losing stored rows instead of failing.
        builder.fallbackToDestructiveMigration();
        RoomDatabase.JournalMode journalMode = RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING;
        Intrinsics.checkNotNullParameter(journalMode, "journalMode");
        builder.setJournalMode(journalMode);
        // The list becomes an array because addMigrations takes varargs; an empty list registers
        // no migrations.
        Migration[] array = migrations.toArray(new Migration[0]);
        builder.addMigrations(Arrays.copyOf(array, array.length));
        return builder.build();
    }

    public static RoomDatabase createEncryptedDatabase$default(Context context, Class cls, String str, byte[] password, List list, int mask, Object marker) {
        // Bit 4 (value 16) of mask means migrations was omitted, which gives an empty list; the
        // other arguments pass through unchanged.
        if ((mask & 16) != 0) {
            list = CollectionsKt.emptyList();
        }
        return createEncryptedDatabase(context, cls, str, password, list);
    }
}
