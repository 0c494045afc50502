package com.talvario.sdk

/**
 * Internal switches of the SDK configuration.
 */
interface InternalConfigExtensions {
    fun isBtPersistentScanEnabled(): Boolean
}
