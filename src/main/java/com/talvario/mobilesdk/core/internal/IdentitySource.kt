/*
 * Pairs the signed-in user id with the device id as a flow of identities.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.internalcoreapi.internal.DeviceIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user together with this device's id; null while signed out.
 */
class IdentitySource(
    private val authenticationManager: AuthenticationManager,
    private val appInfoManager: AppInfoManager,
) {
    /**
     * Each non-null user id calls getDeviceId inside map, so the device id is fetched anew per
     * emission. A null user id maps to null without that fetch. Each read of this property returns
     * a new flow.
     */
    val identityFlow: Flow<DeviceIdentity?>
        get() = authenticationManager.authenticatedUserId.map { userId ->
            userId?.let { DeviceIdentity(it, appInfoManager.getDeviceId()) }
        }
}
