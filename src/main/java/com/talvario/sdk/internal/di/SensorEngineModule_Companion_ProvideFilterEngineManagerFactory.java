/*
 * Supplies the FilterEngineManager of a SensorEngine: get() resolves the engine from its
 * LazyProvider and calls the static provideFilterEngineManager, which asks
 * SensorEngineModule.COMPANION for the engine's manager and passes it through
 * HashUtil.checkNotNull.
 */
package com.talvario.sdk.internal.di;

import sensorengine.FilterEngineManager;
import sensorengine.SensorEngine;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideFilterEngineManagerFactory implements ComponentProvider<FilterEngineManager> {

    private final LazyProvider sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideFilterEngineManagerFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideFilterEngineManagerFactory(lazyProvider);
    }

    public static FilterEngineManager provideFilterEngineManager(SensorEngine sensorEngine) {
        FilterEngineManager provideFilterEngineManager = SensorEngineModule.COMPANION.provideFilterEngineManager(sensorEngine);
        HashUtil.checkNotNull(provideFilterEngineManager);
        return provideFilterEngineManager;
    }

    @Override
    public FilterEngineManager get() {
        // Each call resolves the engine provider again, so whichever engine that provider yields
        // at the time decides which manager is returned; the raw field forces the cast.
        return provideFilterEngineManager((SensorEngine) this.sensorEngineProvider.get());
    }
}
