/*
 * Supplies the SensorEngineImpactManager of a SensorEngine: get() resolves the engine from the
 * stored LazyProvider, and the static provide method asks SensorEngineModule.COMPANION for that
 * engine's impact manager and runs HashUtil.checkNotNull on it.
 */
package com.talvario.sdk.internal.di;

import sensorengine.SensorEngine;
import sensorengine.SensorEngineImpactManager;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory implements ComponentProvider<SensorEngineImpactManager> {

    private final LazyProvider sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineSensorSensorEngineImpactManagerFactory(lazyProvider);
    }

    /**
     * Can be called directly with an engine already in hand; get() uses it too, so the module call
     * and the check live in one place.
     */
    public static SensorEngineImpactManager provideSensorEngineSensorSensorEngineImpactManager(SensorEngine sensorEngine) {
        SensorEngineImpactManager provideSensorEngineSensorSensorEngineImpactManager = SensorEngineModule.COMPANION.provideSensorEngineSensorSensorEngineImpactManager(sensorEngine);
        HashUtil.checkNotNull(provideSensorEngineSensorSensorEngineImpactManager);
        return provideSensorEngineSensorSensorEngineImpactManager;
    }

    @Override
    public SensorEngineImpactManager get() {
        // The cast is needed because the field is raw; the provider is queried again on every
        // call.
        return provideSensorEngineSensorSensorEngineImpactManager((SensorEngine) this.sensorEngineProvider.get());
    }
}
