package com.talvario.sdk.internal.tag

/**
 * Bound to [TagWhitelistLogOnAuthUtilityImpl] by SdkModule.
 */
interface TagWhitelistLogOnAuthUtility
