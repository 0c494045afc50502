package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [sensorengine.NetworkErrorExtractor] that SensorEngineModule binds.
 */
class SensorEngineNetworkErrorExtractorImpl @Inject constructor() : sensorengine.NetworkErrorExtractor
