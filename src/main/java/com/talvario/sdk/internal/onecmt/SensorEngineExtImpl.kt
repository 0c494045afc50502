package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [SensorEngineExt] that SensorEngineModule binds.
 */
class SensorEngineExtImpl @Inject constructor() : SensorEngineExt
