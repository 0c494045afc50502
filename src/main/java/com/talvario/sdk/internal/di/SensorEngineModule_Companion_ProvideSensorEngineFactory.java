/*
 * Creates the SensorEngine itself, the root that the other SensorEngineModule factories here read
 * their parts from. It holds two LazyProviders, one for the SensorEngineFactory and one for the
 * SensorEngineConfigFactory. get() resolves both before calling COMPANION.provideSensorEngine,
 * which creates a config and then the engine.
 */
package com.talvario.sdk.internal.di;

import sensorengine.SensorEngine;

import inject.ComponentProvider;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineFactory implements ComponentProvider<SensorEngine> {

    private final LazyProvider sensorEngineFactoryProvider;

    private final LazyProvider sensorEngineConfigFactoryProvider;

    /**
     * The argument order is fixed: first the engine factory provider, then the config factory
     * provider; swapping them makes the casts in get() fail.
     */
    public SensorEngineModule_Companion_ProvideSensorEngineFactory(LazyProvider lazyProvider, LazyProvider lazyProvider2) {
        this.sensorEngineFactoryProvider = lazyProvider;
        this.sensorEngineConfigFactoryProvider = lazyProvider2;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineFactory create(LazyProvider<SensorEngineFactory> lazyProvider, LazyProvider<SensorEngineConfigFactory> lazyProvider2) {
        return new SensorEngineModule_Companion_ProvideSensorEngineFactory(lazyProvider, lazyProvider2);
    }

    public static SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
        SensorEngine provideSensorEngine = SensorEngineModule.COMPANION.provideSensorEngine(sensorEngineFactory, sensorEngineConfigFactory);
        HashUtil.checkNotNull(provideSensorEngine);
        return provideSensorEngine;
    }

    @Override
    public SensorEngine get() {
        // Each get() calls the module again; nothing is memoized in this class.
        return provideSensorEngine((SensorEngineFactory) this.sensorEngineFactoryProvider.get(), (SensorEngineConfigFactory) this.sensorEngineConfigFactoryProvider.get());
    }
}
