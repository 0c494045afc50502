package com.talvario.sdk

/**
 * Bound to [TagEnvImpl] by SdkModule.
 */
interface TagEnv
