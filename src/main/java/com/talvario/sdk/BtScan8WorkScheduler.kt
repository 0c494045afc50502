package com.talvario.sdk

/**
 * Bound to [BtScan8WorkSchedulerImpl] by SdkModule.
 */
interface BtScan8WorkScheduler
