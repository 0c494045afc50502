package com.talvario.sdk.internal.onecmt

/**
 * SDK-side extensions of the engine.
 */
interface SensorEngineExt
