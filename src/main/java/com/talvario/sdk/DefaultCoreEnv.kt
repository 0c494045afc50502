package com.talvario.sdk

import javax.inject.Inject

/**
 * The [CoreEnv] that SdkModule binds.
 */
class DefaultCoreEnv @Inject constructor() : CoreEnv
