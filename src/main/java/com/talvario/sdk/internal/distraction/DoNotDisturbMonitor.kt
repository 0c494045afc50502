package com.talvario.sdk.internal.distraction

/**
 * Bound to [DoNotDisturbMonitorImpl] by SdkModule.
 */
interface DoNotDisturbMonitor
