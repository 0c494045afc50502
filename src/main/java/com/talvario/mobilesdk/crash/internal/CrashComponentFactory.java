/*
 * Dagger factory that assembles a CrashComponents from a CrashManagerImpl, a CrashLogger and
 * CoroutineDispatchers, each taken from its own provider. The static provideCrashComponents and
 * get() build the object the same way, with get() doing the construction inline.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.util.internal.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashComponentFactory implements Factory {
    private final Provider configProvider;
    private final Provider loggerProvider;
    private final Provider managerProvider;

    /**
     * The first provider must yield CrashManagerImpl, the second CrashLogger and the third
     * CoroutineDispatchers; otherwise the casts in get() throw ClassCastException.
     */
    public CrashComponentFactory(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        this.managerProvider = lazyProvider;
        this.loggerProvider = lazyProvider2;
        this.configProvider = lazyProvider3;
    }

    public static CrashComponentFactory create(Provider lazyProvider, Provider lazyProvider2, Provider lazyProvider3) {
        return new CrashComponentFactory(lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static CrashComponents provideCrashComponents(CrashManagerImpl crashManagerImpl, CrashLogger crashLogger, CoroutineDispatchers coroutineDispatchers) {
        return new CrashComponents(crashManagerImpl, crashLogger, coroutineDispatchers);
    }

    @Override // javax.inject.Provider
    public CrashComponents get() {
        // All three providers are queried on every call, so each get() returns a new
        // CrashComponents.
        CrashManagerImpl crashManagerImpl = (CrashManagerImpl) this.managerProvider.get();
        CrashLogger crashLogger = (CrashLogger) this.loggerProvider.get();
        CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers) this.configProvider.get();
        return new CrashComponents(crashManagerImpl, crashLogger, coroutineDispatchers);
    }
}
