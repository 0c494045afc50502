package com.talvario.sdk

import javax.inject.Inject

/**
 * The [TagEnv] that SdkModule binds.
 */
class TagEnvImpl @Inject constructor() : TagEnv
