/*
 * Hands out the SensorEngineCrashManager held by a SensorEngine. The engine is taken lazily from
 * the provider given to create, the manager is read through SensorEngineModule.COMPANION, and the
 * result passes HashUtil.checkNotNull before it is returned.
 */
package com.talvario.sdk.internal.di;

import sensorengine.SensorEngine;
import sensorengine.SensorEngineCrashManager;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory implements ComponentProvider<SensorEngineCrashManager> {

    private final LazyProvider sensorEngineProvider;

    /**
     * Accepts a raw LazyProvider; create is the typed path, and a provider yielding anything other
     * than a SensorEngine fails only later, at the cast in get().
     */
    public SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineSensorEngineCrashManagerFactory(lazyProvider);
    }

    public static SensorEngineCrashManager provideSensorEngineSensorEngineCrashManager(SensorEngine sensorEngine) {
        SensorEngineCrashManager provideSensorEngineSensorEngineCrashManager = SensorEngineModule.COMPANION.provideSensorEngineSensorEngineCrashManager(sensorEngine);
        HashUtil.checkNotNull(provideSensorEngineSensorEngineCrashManager);
        return provideSensorEngineSensorEngineCrashManager;
    }

    @Override
    public SensorEngineCrashManager get() {
        return provideSensorEngineSensorEngineCrashManager((SensorEngine) this.sensorEngineProvider.get());
    }
}
