package com.talvario.sdk

import javax.inject.Inject

/**
 * The [BtScan8ConnectionUtility] that SdkModule binds.
 */
class BtScan8ConnectionUtilityImpl @Inject constructor() : BtScan8ConnectionUtility
