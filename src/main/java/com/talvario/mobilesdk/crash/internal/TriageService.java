/*
 * Dagger factory that binds CrashTriageManager by casting whatever its provider returns; each get
 * asks the provider again, so sharing depends on that provider's scope.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the CrashTriageManager binding.
 */
public final class TriageService implements Factory<CrashTriageManager> {
    private final Provider triageManagerProvider;

    public TriageService(Provider triageManagerProvider) {
        this.triageManagerProvider = triageManagerProvider;
    }

    @Override
    public CrashTriageManager get() {
        return (CrashTriageManager) triageManagerProvider.get();
    }
}
