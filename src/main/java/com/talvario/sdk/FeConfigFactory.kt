package com.talvario.sdk

/**
 * Bound to [FeConfigFactoryImpl] by SdkModule.
 */
interface FeConfigFactory
