package com.talvario.sdk.internal.onecmt

/**
 * Switches the engine on and off for the SDK.
 */
interface SensorEngineEnabler
