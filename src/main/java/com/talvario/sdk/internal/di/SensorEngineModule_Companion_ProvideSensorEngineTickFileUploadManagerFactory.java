/*
 * Supplies the engine's tick-file upload manager under the TickUploadSink type; it is read from a
 * SensorEngine via SensorEngineModule.COMPANION and passed through HashUtil.checkNotNull before it
 * is returned.
 */
package com.talvario.sdk.internal.di;

import sensorengine.SensorEngine;
import sensorengine.TickUploadSink;

import inject.ComponentProvider;

import provider.LazyProvider;
import util.HashUtil;

public final class SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory implements ComponentProvider<TickUploadSink> {

    private final LazyProvider sensorEngineProvider;

    public SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(LazyProvider lazyProvider) {
        this.sensorEngineProvider = lazyProvider;
    }

    public static SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory create(LazyProvider<SensorEngine> lazyProvider) {
        return new SensorEngineModule_Companion_ProvideSensorEngineTickFileUploadManagerFactory(lazyProvider);
    }

    public static TickUploadSink provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
        TickUploadSink provideSensorEngineTickFileUploadManager = SensorEngineModule.COMPANION.provideSensorEngineTickFileUploadManager(sensorEngine);
        HashUtil.checkNotNull(provideSensorEngineTickFileUploadManager);
        return provideSensorEngineTickFileUploadManager;
    }

    @Override
    public TickUploadSink get() {
        // Resolves the engine from the raw LazyProvider on each call and casts it to SensorEngine;
        // no result is held between calls, so each get() goes back through the module.
        return provideSensorEngineTickFileUploadManager((SensorEngine) this.sensorEngineProvider.get());
    }
}
