package com.talvario.sdk

import javax.inject.Inject

/**
 * The legacy SDK's configuration carries no persistent-scan switch, so persistent scanning is off.
 */
class InternalConfigExtensionsImpl @Inject constructor() : InternalConfigExtensions {
    override fun isBtPersistentScanEnabled(): Boolean = false
}
