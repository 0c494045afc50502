package com.talvario.sdk.internal.config

/**
 * Bound to [ConfigurationFlowImpl] by SdkModule, the same instance that serves [ConfigurationFlow].
 */
interface ConfigurationPublisher
