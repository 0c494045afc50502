package com.talvario.sdk.internal.datareset

import javax.inject.Inject

/**
 * The [LogoutDataReset] that SdkModule binds.
 */
class DrivewellLogoutDataResetImpl @Inject constructor() : LogoutDataReset
