package com.talvario.sdk.internal.service

import javax.inject.Inject

/**
 * The [ForegroundServiceUnblocker] that SdkModule binds.
 */
class Android12ForegroundServiceUnblocker @Inject constructor() : ForegroundServiceUnblocker
