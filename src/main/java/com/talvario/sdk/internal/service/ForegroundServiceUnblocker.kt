package com.talvario.sdk.internal.service

/**
 * Bound to [Android12ForegroundServiceUnblocker] by SdkModule.
 */
interface ForegroundServiceUnblocker
