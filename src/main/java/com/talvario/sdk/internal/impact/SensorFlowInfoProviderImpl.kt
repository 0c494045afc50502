package com.talvario.sdk.internal.impact

import javax.inject.Inject

/**
 * The [SensorFlowInfoProvider] that SdkModule binds.
 */
class SensorFlowInfoProviderImpl @Inject constructor() : SensorFlowInfoProvider
