/*
 * Hands out the install id DAO of the core database. On every call the database is read from its
 * provider and asked for that DAO; no instance is kept here.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import com.talvario.mobilesdk.core.internal.database.InstallIdDaoImpl;
import provider.LazyProvider;

/**
 * The install id DAO of the core database.
 */
public final class DaoProvider implements LazyProvider<InstallIdDaoImpl> {
    private final LazyProvider databaseProvider;

    public DaoProvider(LazyProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public InstallIdDaoImpl get() {
        return ((CoreDatabase) databaseProvider.get()).installIdDao();
    }
}
