package com.talvario.sdk.btpersistentscan

/**
 * Bound to [BtReactivePlanterImpl] by SdkModule.
 */
interface BtReactivePlanter
