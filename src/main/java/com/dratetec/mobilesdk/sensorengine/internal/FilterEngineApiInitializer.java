package com.dratetec.mobilesdk.sensorengine.internal;

import app.sensor.FilterEngineApi;
import app.sensor.FilterEngineProxy;
import app.sensor.FilterEngineWrapper;
import app.sensor.LazyFilterEngine;

import kotlin.jvm.functions.Function0;

/**
 * The lazy initializer of LazyFilterEngine's delegate: the engine of the lazy filter engine,
 * wrapped, behind a proxy that tracks the enabled flag and rate.
 */
public final class FilterEngineApiInitializer implements Function0<FilterEngineApi> {
    public final LazyFilterEngine owner;

    public FilterEngineApiInitializer(LazyFilterEngine owner) {
        this.owner = owner;
    }

    @Override
    public FilterEngineApi invoke() {
        return new FilterEngineProxy(new FilterEngineWrapper(owner.getFilterEngine()));
    }
}
