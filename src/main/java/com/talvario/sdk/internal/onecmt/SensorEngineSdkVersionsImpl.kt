package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [sensorengine.SensorEngineSdkVersion] that SensorEngineModule binds.
 */
class SensorEngineSdkVersionsImpl @Inject constructor() : sensorengine.SensorEngineSdkVersion
