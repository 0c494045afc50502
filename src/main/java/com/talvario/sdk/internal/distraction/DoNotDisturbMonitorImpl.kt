package com.talvario.sdk.internal.distraction

import javax.inject.Inject

/**
 * The [DoNotDisturbMonitor] that SdkModule binds.
 */
class DoNotDisturbMonitorImpl @Inject constructor() : DoNotDisturbMonitor
