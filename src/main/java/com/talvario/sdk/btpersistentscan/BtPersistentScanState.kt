package com.talvario.sdk.btpersistentscan

/**
 * Bound to [BtPersistentScanStateImpl] by SdkModule.
 */
interface BtPersistentScanState
