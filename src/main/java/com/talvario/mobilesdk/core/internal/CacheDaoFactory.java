/*
 * Hands out the device id DAO of the core database, reading the database from its provider on each
 * get().
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import provider.LazyProvider;

/**
 * The device id DAO of the core database.
 */
public final class CacheDaoFactory implements LazyProvider<CacheDao> {
    private final LazyProvider databaseProvider;

    public CacheDaoFactory(LazyProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public CacheDao get() {
        return create((CoreDatabase) databaseProvider.get());
    }

    /**
     * Static form for callers that already hold the database.
     */
    public static CacheDao create(CoreDatabase database) {
        return database.cacheDao();
    }
}
