package com.talvario.sdk.internal.tag

import javax.inject.Inject

/**
 * The [TagScanLogger] that SdkModule binds.
 */
class TagScanLoggerImpl @Inject constructor() : TagScanLogger
