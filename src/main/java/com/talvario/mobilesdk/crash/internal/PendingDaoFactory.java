/*
 * Supplies the PendingDao over the stored roadside requests: get takes the CrashDatabase from its
 * provider and hands it to the static method, which asks CrashModule for the DAO.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the DAO of the stored roadside requests.
 */
public final class PendingDaoFactory implements Factory<PendingDao> {
    private final Provider databaseProvider;

    public PendingDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PendingDao get() {
        return providePendingDao((CrashDatabase) databaseProvider.get());
    }

    /**
     * Callable with a database directly, without building this factory.
     */
    public static PendingDao providePendingDao(CrashDatabase database) {
        return CrashModule.INSTANCE.getPendingDao(database);
    }
}
