package com.talvario.sdk.internal.tag

/**
 * Bound to [TagScanLoggerImpl] by SdkModule.
 */
interface TagScanLogger
