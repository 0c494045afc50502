package com.talvario.sdk.internal.util

import javax.inject.Inject

/**
 * The [ApplicationInfoProvider] that SdkModule binds.
 */
class DefaultApplicationInfoProvider @Inject constructor() : ApplicationInfoProvider
