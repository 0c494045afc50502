package com.talvario.sdk.internal.config

/**
 * Bound to [ConfigurationChangeListenerImpl] by SdkModule.
 */
interface ConfigurationChangeListener
