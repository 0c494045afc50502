/*
 * Dagger factory whose get casts the context provider's value to Context and calls
 * CrashDatabase.create with it. Each get calls create again, and the factory keeps no database of
 * its own.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;
import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory that opens the crash database.
 */
public final class CrashDatabaseFactory implements Factory<CrashDatabase> {
    private final Provider contextProvider;

    public CrashDatabaseFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CrashDatabase get() {
        return CrashDatabase.create((Context) contextProvider.get());
    }
}
