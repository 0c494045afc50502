package com.talvario.sdk.btpersistentscan

import javax.inject.Inject

/**
 * The [BtReactivePlanter] that SdkModule binds.
 */
class BtReactivePlanterImpl @Inject constructor() : BtReactivePlanter
