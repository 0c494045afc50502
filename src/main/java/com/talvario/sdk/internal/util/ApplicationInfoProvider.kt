package com.talvario.sdk.internal.util

/**
 * Bound to [DefaultApplicationInfoProvider] by SdkModule.
 */
interface ApplicationInfoProvider
