package com.talvario.sdk.internal.config

/**
 * Bound to [ConfigurationFlowImpl] by SdkModule.
 */
interface ConfigurationFlow
