package com.talvario.sdk.internal.tickuploader

/**
 * Bound to [SensorEngineTickFileUploadManagerWrapperImpl] by SdkModule.
 */
interface SensorEngineTickFileUploadManagerWrapper
