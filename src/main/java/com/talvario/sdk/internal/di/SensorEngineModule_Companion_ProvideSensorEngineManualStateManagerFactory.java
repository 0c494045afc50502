/*
 * Supplies the engine's manual state manager, typed as DrivingStateListener, so consumers asking
 * for that listener type receive the object that SensorEngine.getManualStateManager returns via
 * SensorEngineModule.COMPANION.
 */
package com.talvario.sdk.internal.di;

import sensorengine.DrivingStateListener;
import sensorengine.SensorEngine;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory implements ComponentProvider<DrivingStateListener> {

    /**
     * This raw LazyProvider must yield a SensorEngine; get() casts its value and, since nothing is
     * cached, resolves it on every call before reaching the module and HashUtil.checkNotNull.
     */
    private final LazyProvider sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineManualStateManagerFactory(lazyProvider);
    }

    public static DrivingStateListener provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
        DrivingStateListener provideSensorEngineManualStateManager = SensorEngineModule.COMPANION.provideSensorEngineManualStateManager(sensorEngine);
        HashUtil.checkNotNull(provideSensorEngineManualStateManager);
        return provideSensorEngineManualStateManager;
    }

    @Override
    public DrivingStateListener get() {
        return provideSensorEngineManualStateManager((SensorEngine) this.sensorEngineProvider.get());
    }
}
