package com.talvario.sdk.internal.service

/**
 * Starts the SDK's foreground service; SdkModule picks the Android 12 or the always-launching one.
 */
interface ForegroundServiceLauncher
