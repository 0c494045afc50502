package com.talvario.sdk.internal.util

import javax.inject.Inject

/**
 * The [DeviceIdProvider] that SdkModule binds.
 */
class DeviceIdProviderImpl @Inject constructor() : DeviceIdProvider
