package com.talvario.sdk

import javax.inject.Inject

/**
 * The [FeConfigFactory] that SdkModule binds.
 */
class FeConfigFactoryImpl @Inject constructor() : FeConfigFactory
