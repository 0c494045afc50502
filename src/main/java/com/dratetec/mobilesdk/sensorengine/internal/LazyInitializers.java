package com.dratetec.mobilesdk.sensorengine.internal;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

/** Initializers of the engine's lazily created shared values. */
public final class LazyInitializers {
    /** The Gson that the database type converters use for their JSON columns. */
    public static final Function0<Gson> DEFAULTS = Gson::new;

    private LazyInitializers() {
    }
}
