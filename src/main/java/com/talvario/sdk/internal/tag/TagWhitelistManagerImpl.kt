package com.talvario.sdk.internal.tag

import javax.inject.Inject

/**
 * The [TagWhitelistManager] that SdkModule binds.
 */
class TagWhitelistManagerImpl @Inject constructor() : TagWhitelistManager
