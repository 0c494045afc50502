/*
 * Dagger factory that obtains the RoadsideServiceRequestDao from the crash database through
 * CrashModule.getRoadsideServiceRequestDao, fetching the database from its provider on each get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoadsideServiceRequestDaoFactory implements Factory {
    private final Provider databaseProvider;

    public RoadsideServiceRequestDaoFactory(Provider lazyProvider) {
        this.databaseProvider = lazyProvider;
    }

    public static RoadsideServiceRequestDaoFactory create(Provider lazyProvider) {
        return new RoadsideServiceRequestDaoFactory(lazyProvider);
    }

    public static RoadsideServiceRequestDao provideRoadsideDao(CrashDatabase crashDatabase) {
        // checkNotNullFromProvides throws if the module returns null, so consumers such as
        // repositories never receive a null DAO.
        return (RoadsideServiceRequestDao) Preconditions.checkNotNullFromProvides(CrashModule.INSTANCE.getRoadsideServiceRequestDao(crashDatabase));
    }

    @Override // javax.inject.Provider
    public RoadsideServiceRequestDao get() {
        return provideRoadsideDao((CrashDatabase) this.databaseProvider.get());
    }
}
