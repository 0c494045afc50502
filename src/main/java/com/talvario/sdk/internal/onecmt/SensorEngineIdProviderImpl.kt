package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [sensorengine.SensorEngineIdProvider] that SensorEngineModule binds.
 */
class SensorEngineIdProviderImpl @Inject constructor() : sensorengine.SensorEngineIdProvider
