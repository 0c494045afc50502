package com.talvario.mobilesdk.util.internal;

import Z2.X_2;

import android.content.Context;

import androidx.room.B_2;
import androidx.room.RoomDatabase$JournalMode;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

public final class EncryptedRoomKt {
    public static final <T extends B_2> T createEncryptedDatabase(Context context, Class<T> klass, String name, byte[] password, List<? extends n0.b_2> migrations) {
        X_2.r(context, "context");
        X_2.r(klass, "klass");
        X_2.r(name, "name");
        X_2.r(password, "password");
        X_2.r(migrations, "migrations");
        androidx.room.x_2 builder = androidx.room.d_2.b(context, klass, name);
        // The password array goes straight into the open helper factory, so the database is opened
        // with exactly these bytes.
        builder.i = new net.sqlcipher.database.c_2(password);
        builder.l = false;
        builder.m_3 = true;
        // The journal mode is set explicitly to write-ahead logging.
        RoomDatabase$JournalMode journalMode = RoomDatabase$JournalMode.WRITE_AHEAD_LOGGING;
        X_2.r(journalMode, "journalMode");
        builder.k = journalMode;
        // An empty list adds no migrations. The zero-length array only supplies the element type
        // for toArray.
        n0.b_2[] array = migrations.toArray(new n0.b_2[0]);
        builder.a(Arrays.copyOf(array, array.length));
        return (T) builder.b();
    }

    public static B_2 createEncryptedDatabase$default(Context context, Class cls, String str, byte[] password, List list, int mask, Object marker) {
        // Bit 16 marks migrations as omitted, so they default to an empty list.
        if ((mask & 16) != 0) {
            list = EmptyList.a;
        }
        return createEncryptedDatabase(context, cls, str, password, list);
    }
}
