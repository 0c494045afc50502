/*
 * Dagger factory that pairs a CrashManager with a RoadsideRepository in a new CrashManagerHolder
 * on every get().
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashManagerFactory implements Factory {
    private final Provider loggerProvider;
    private final Provider managerProvider;

    /**
     * The first provider must supply the CrashManager and the second the RoadsideRepository,
     * because get() casts them in that order.
     */
    public CrashManagerFactory(Provider lazyProvider, Provider lazyProvider2) {
        this.managerProvider = lazyProvider;
        this.loggerProvider = lazyProvider2;
    }

    public static CrashManagerFactory create(Provider lazyProvider, Provider lazyProvider2) {
        return new CrashManagerFactory(lazyProvider, lazyProvider2);
    }

    public static CrashManagerHolder provideCrashManagerHolder(CrashManager crashManager, RoadsideRepository roadsideRepository) {
        return new CrashManagerHolder(crashManager, roadsideRepository);
    }

    @Override // javax.inject.Provider
    public CrashManagerHolder get() {
        // This factory does no null check of its own; the holder receives whatever the two
        // providers return.
        CrashManager crashManager = (CrashManager) this.managerProvider.get();
        RoadsideRepository roadsideRepository = (RoadsideRepository) this.loggerProvider.get();
        return new CrashManagerHolder(crashManager, roadsideRepository);
    }
}
