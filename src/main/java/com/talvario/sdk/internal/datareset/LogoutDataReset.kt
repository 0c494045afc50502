package com.talvario.sdk.internal.datareset

/**
 * Bound to [DrivewellLogoutDataResetImpl] by SdkModule.
 */
interface LogoutDataReset
