package com.talvario.sdk.internal.tag

/**
 * Bound to [TagWhitelistManagerImpl] by SdkModule.
 */
interface TagWhitelistManager
