package com.talvario.sdk.internal.impact

/**
 * Bound to [SensorFlowInfoProviderImpl] by SdkModule.
 */
interface SensorFlowInfoProvider
