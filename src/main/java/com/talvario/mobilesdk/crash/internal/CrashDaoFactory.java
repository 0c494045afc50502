/*
 * Dagger factory that obtains the RoadsideDao from the crash database through
 * CrashModule.getRoadsideDao, fetching the database from its provider on each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashDaoFactory implements Factory {
    private final Provider databaseProvider;

    public CrashDaoFactory(Provider lazyProvider) {
        this.databaseProvider = lazyProvider;
    }

    public static CrashDaoFactory create(Provider lazyProvider) {
        return new CrashDaoFactory(lazyProvider);
    }

    public static RoadsideDao provideCrashDao(CrashDatabase crashDatabase) {
        // A null DAO from the module fails here immediately, rather than as a NullPointerException
        // later at a call site.
        return (RoadsideDao) Preconditions.checkNotNullFromProvides(CrashModule.INSTANCE.getRoadsideDao(crashDatabase));
    }

    @Override // javax.inject.Provider
    public RoadsideDao get() {
        return provideCrashDao((CrashDatabase) this.databaseProvider.get());
    }
}
