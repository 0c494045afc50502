package com.talvario.sdk.internal.profile

/**
 * Bound to [ProfileManagerImpl] by SdkModule.
 */
interface ProfileManager
