package com.talvario.sdk.internal.tag

import javax.inject.Inject

/**
 * The [TagWhitelistLogOnAuthUtility] that SdkModule binds.
 */
class TagWhitelistLogOnAuthUtilityImpl @Inject constructor() : TagWhitelistLogOnAuthUtility
