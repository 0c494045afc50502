/*
 * Dagger factory that casts its provider's value to CrashDatabase and asks CrashModule for the
 * DAO.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the DAO of the stored accidents.
 */
public final class ConsentDaoFactory implements Factory<ConsentDao> {
    private final Provider databaseProvider;

    public ConsentDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public ConsentDao get() {
        return provideConsentDao((CrashDatabase) databaseProvider.get());
    }

    /**
     * Does the same lookup as get without a factory instance; get reaches it after its cast, which
     * throws ClassCastException for any other type.
     */
    public static ConsentDao provideConsentDao(CrashDatabase database) {
        return CrashModule.INSTANCE.getConsentDao(database);
    }
}
