package com.talvario.sdk.internal.profile

import javax.inject.Inject

/**
 * The [ProfileManager] that SdkModule binds.
 */
class ProfileManagerImpl @Inject constructor() : ProfileManager
