package com.talvario.sdk.internal.service

import javax.inject.Inject

/**
 * The [ServiceStarter] that SdkModule binds.
 */
class ServiceStarterImpl @Inject constructor() : ServiceStarter
