package com.talvario.sdk.btpersistentscan

import javax.inject.Inject

/**
 * The [BtPersistentScanState] that SdkModule binds.
 */
class BtPersistentScanStateImpl @Inject constructor() : BtPersistentScanState
