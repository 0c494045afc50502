package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [SensorEngineEnabler] that SensorEngineModule binds.
 */
class SensorEngineEnablerImpl @Inject constructor() : SensorEngineEnabler
