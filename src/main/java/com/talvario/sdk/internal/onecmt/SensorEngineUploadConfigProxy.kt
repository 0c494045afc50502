package com.talvario.sdk.internal.onecmt

/**
 * Hands the SDK upload settings to the engine.
 */
interface SensorEngineUploadConfigProxy
