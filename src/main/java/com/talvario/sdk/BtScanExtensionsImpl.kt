package com.talvario.sdk

import javax.inject.Inject

/**
 * The [BtScanExtensions] that SdkModule binds.
 */
class BtScanExtensionsImpl @Inject constructor() : BtScanExtensions
