package com.talvario.sdk.internal.util

/**
 * Bound to [DeviceIdProviderImpl] by SdkModule.
 */
interface DeviceIdProvider
