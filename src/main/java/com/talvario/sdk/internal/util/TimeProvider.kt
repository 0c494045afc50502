package com.talvario.sdk.internal.util

/**
 * Bound to [TimeProviderImpl] by SdkModule.
 */
interface TimeProvider
