package com.talvario.sdk.internal.service

/**
 * Bound to [ServiceIntentFactoryImpl] by SdkModule.
 */
interface ServiceIntentFactory
