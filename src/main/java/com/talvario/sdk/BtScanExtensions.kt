package com.talvario.sdk

/**
 * Bound to [BtScanExtensionsImpl] by SdkModule.
 */
interface BtScanExtensions
