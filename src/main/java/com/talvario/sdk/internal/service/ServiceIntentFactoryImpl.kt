package com.talvario.sdk.internal.service

import javax.inject.Inject

/**
 * The [ServiceIntentFactory] that SdkModule binds.
 */
class ServiceIntentFactoryImpl @Inject constructor() : ServiceIntentFactory
