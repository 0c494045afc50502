package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.LazyFilterEngine;

import com.talvario.FilterEngine.FilterEngineIF;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializer of LazyFilterEngine's engine: a new engine from the factory, given the
 * files and config directories and the logger.
 */
public final class FilterEngineInitializer implements Function0<FilterEngineIF> {
    public final LazyFilterEngine owner;

    public FilterEngineInitializer(LazyFilterEngine owner) {
        this.owner = owner;
    }

    @Override
    public FilterEngineIF invoke() {
        FilterEngineIF engine = owner.filterEngineFactory.getFilterEngine();
        engine.setDirectories(owner.filesDir.getAbsolutePath(), owner.configDir.getAbsolutePath());
        engine.setLogger(owner.filterEngineLogger);
        return engine;
    }
}
