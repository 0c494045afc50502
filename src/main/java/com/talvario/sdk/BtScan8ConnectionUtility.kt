package com.talvario.sdk

/**
 * Bound to [BtScan8ConnectionUtilityImpl] by SdkModule.
 */
interface BtScan8ConnectionUtility
