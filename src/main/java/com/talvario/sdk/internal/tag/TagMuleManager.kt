package com.talvario.sdk.internal.tag

/**
 * Bound to [TagMuleManagerImpl] by SdkModule.
 */
interface TagMuleManager
