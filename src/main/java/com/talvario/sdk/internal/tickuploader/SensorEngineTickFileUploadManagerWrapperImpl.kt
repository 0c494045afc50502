package com.talvario.sdk.internal.tickuploader

import javax.inject.Inject

/**
 * The [SensorEngineTickFileUploadManagerWrapper] that SdkModule binds.
 */
class SensorEngineTickFileUploadManagerWrapperImpl @Inject constructor() : SensorEngineTickFileUploadManagerWrapper
