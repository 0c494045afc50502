package com.talvario.sdk.internal.config

import javax.inject.Inject

/**
 * Serves both [ConfigurationFlow] and [ConfigurationPublisher].
 */
class ConfigurationFlowImpl @Inject constructor() : ConfigurationFlow, ConfigurationPublisher
