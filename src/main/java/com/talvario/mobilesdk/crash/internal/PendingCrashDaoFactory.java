/*
 * Supplies the DAO that counts unanswered accidents: get takes the CrashDatabase from its provider
 * and passes it to the static method, which asks CrashModule for the DAO.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the DAO of the unanswered accidents.
 */
public final class PendingCrashDaoFactory implements Factory<PendingCrashDao> {
    private final Provider databaseProvider;

    public PendingCrashDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public PendingCrashDao get() {
        return providePendingCrashDao((CrashDatabase) databaseProvider.get());
    }

    /**
     * Static, so it can be called with a database directly, without a factory instance.
     */
    public static PendingCrashDao providePendingCrashDao(CrashDatabase database) {
        return CrashModule.INSTANCE.getPendingCrashDao(database);
    }
}
