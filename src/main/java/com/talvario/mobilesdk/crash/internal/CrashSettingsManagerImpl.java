/*
 * Dagger factory that binds CrashSettingsManager to whatever object the controller provider
 * yields, without wrapping it.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.util.internal.ScopeProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the CrashSettingsManager binding.
 */
public final class CrashSettingsManagerImpl implements Factory<CrashSettingsManager> {
    private final Provider controllerProvider;
    private final Provider installIdRepositoryProvider;
    private final ScopeProvider scopeProvider;

    public CrashSettingsManagerImpl(Provider controllerProvider, Provider installIdRepositoryProvider, ScopeProvider scopeProvider) {
        this.controllerProvider = controllerProvider;
        this.installIdRepositoryProvider = installIdRepositoryProvider;
        this.scopeProvider = scopeProvider;
    }

    /**
     * Returns the controller provider's object cast to CrashSettingsManager and builds nothing
     * new; a value of another type throws ClassCastException.
     */
    @Override
    public CrashSettingsManager get() {
        return (CrashSettingsManager) controllerProvider.get();
    }
}
