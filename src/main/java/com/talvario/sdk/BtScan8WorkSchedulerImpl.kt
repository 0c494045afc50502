package com.talvario.sdk

import javax.inject.Inject

/**
 * The [BtScan8WorkScheduler] that SdkModule binds.
 */
class BtScan8WorkSchedulerImpl @Inject constructor() : BtScan8WorkScheduler
