package com.talvario.sdk.internal.tag

import javax.inject.Inject

/**
 * The [TagMuleManager] that SdkModule binds.
 */
class TagMuleManagerImpl @Inject constructor() : TagMuleManager
