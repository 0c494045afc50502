package com.talvario.sdk.internal.config

import javax.inject.Inject

/**
 * The [ConfigurationChangeListener] that SdkModule binds.
 */
class ConfigurationChangeListenerImpl @Inject constructor() : ConfigurationChangeListener
