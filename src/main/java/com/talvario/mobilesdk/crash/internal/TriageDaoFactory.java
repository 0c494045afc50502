/*
 * Supplies the TriageDao that lists and deletes accidents: get takes the CrashDatabase from its
 * provider and passes it to the static method, which asks CrashModule.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.database.CrashDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the DAO that removes accidents.
 */
public final class TriageDaoFactory implements Factory<TriageDao> {
    private final Provider databaseProvider;

    public TriageDaoFactory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public TriageDao get() {
        return provideTriageDao((CrashDatabase) databaseProvider.get());
    }

    /**
     * Callable with a database directly, without building this factory.
     */
    public static TriageDao provideTriageDao(CrashDatabase database) {
        return CrashModule.INSTANCE.getTriageDao(database);
    }
}
