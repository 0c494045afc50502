package com.talvario.sdk.internal.util

import javax.inject.Inject

/**
 * The [TimeProvider] that SdkModule binds.
 */
class TimeProviderImpl @Inject constructor() : TimeProvider
