/*
 * Supplies the hard-brake detector of a SensorEngine that a LazyProvider resolves when get() runs;
 * the detector comes from SensorEngineModule.COMPANION, which reads it from the engine, and passes
 * HashUtil.checkNotNull before it is returned.
 */
package com.talvario.sdk.internal.di;

import sensorengine.SensorEngine;
import sensorengine.SensorEngineHardBrakeDetector;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory implements ComponentProvider<SensorEngineHardBrakeDetector> {

    private final LazyProvider sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineHardBrakeDetectorFactory(lazyProvider);
    }

    /**
     * Static form for callers that already hold an engine; it makes the same module call and check
     * as get(), which only supplies the engine from the provider first.
     */
    public static SensorEngineHardBrakeDetector provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
        SensorEngineHardBrakeDetector provideSensorEngineHardBrakeDetector = SensorEngineModule.COMPANION.provideSensorEngineHardBrakeDetector(sensorEngine);
        HashUtil.checkNotNull(provideSensorEngineHardBrakeDetector);
        return provideSensorEngineHardBrakeDetector;
    }

    @Override
    public SensorEngineHardBrakeDetector get() {
        return provideSensorEngineHardBrakeDetector((SensorEngine) this.sensorEngineProvider.get());
    }
}
