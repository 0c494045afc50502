package com.talvario.sdk

import javax.inject.Inject

/**
 * Creates the legacy [BtScanBootstrapper], used while persistent scanning is off.
 */
class LegacyBtScanBootstrapperFactory @Inject constructor() {
    fun create(): BtScanBootstrapper = object : BtScanBootstrapper {}
}
