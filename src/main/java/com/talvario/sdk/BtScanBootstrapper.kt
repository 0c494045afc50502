package com.talvario.sdk

/**
 * Starts Bluetooth tag scanning; SdkModule picks the BtScan8 or the legacy one.
 */
interface BtScanBootstrapper
