/*
 * Hands out the session token DAO of the core database, reading the database from its provider on
 * each get().
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.CoreDatabase;
import provider.LazyProvider;

/**
 * The session token DAO of the core database.
 */
public final class DaoFactory implements LazyProvider<SessionDao> {
    private final LazyProvider databaseProvider;

    public DaoFactory(LazyProvider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public SessionDao get() {
        return create((CoreDatabase) databaseProvider.get());
    }

    /**
     * Static form for callers that already hold the database.
     */
    public static SessionDao create(CoreDatabase database) {
        return database.sessionDao();
    }
}
