package com.talvario.sdk

/**
 * Bound to [DefaultCoreEnv] by SdkModule.
 */
interface CoreEnv
