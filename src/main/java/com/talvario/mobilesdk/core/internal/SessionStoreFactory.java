/*
 * Each get builds a new SessionStoreImpl from two DAO providers. The first provider's value is
 * cast to InstallIdDaoImpl and the second's to CacheDao, and they fill the install-id and
 * device-id slots in that order.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.core.internal.database.InstallIdDaoImpl;
import provider.LazyProvider;

/**
 * The store of the ids kept in the core database.
 */
public final class SessionStoreFactory implements LazyProvider<SessionStore> {
    private final LazyProvider installIdDaoProvider;
    private final LazyProvider deviceIdDaoProvider;

    public SessionStoreFactory(LazyProvider installIdDaoProvider, LazyProvider deviceIdDaoProvider) {
        this.installIdDaoProvider = installIdDaoProvider;
        this.deviceIdDaoProvider = deviceIdDaoProvider;
    }

    @Override
    public SessionStore get() {
        return new SessionStoreImpl((InstallIdDaoImpl) installIdDaoProvider.get(), (CacheDao) deviceIdDaoProvider.get());
    }
}
