package com.talvario.sdk.internal.onecmt

import javax.inject.Inject

/**
 * The [SensorEngineUploadConfigProxy] that SensorEngineModule binds.
 */
class SensorEngineUploadConfigProxyImpl @Inject constructor() : SensorEngineUploadConfigProxy
