/*
 * Dagger factory that obtains the RoadsideForCrashDao from the crash database through
 * CrashModule.getRoadsideForCrashDao, asking its provider for the database on each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrashStorageDaoFactory implements Factory {
    private final Provider databaseProvider;

    public CrashStorageDaoFactory(Provider lazyProvider) {
        this.databaseProvider = lazyProvider;
    }

    public static CrashStorageDaoFactory create(Provider lazyProvider) {
        return new CrashStorageDaoFactory(lazyProvider);
    }

    public static RoadsideForCrashDao provideStorageDao(CrashDatabase crashDatabase) {
        // checkNotNullFromProvides throws if the module returns null, so a null DAO never reaches
        // injection.
        return (RoadsideForCrashDao) Preconditions.checkNotNullFromProvides(CrashModule.INSTANCE.getRoadsideForCrashDao(crashDatabase));
    }

    @Override // javax.inject.Provider
    public RoadsideForCrashDao get() {
        return provideStorageDao((CrashDatabase) this.databaseProvider.get());
    }
}
