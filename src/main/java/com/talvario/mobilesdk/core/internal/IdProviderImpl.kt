/*
 * Exposes the identity flow of IdentitySource and turns a missing identity into an error.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.internalcoreapi.internal.DeviceIdentity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import kotlinx.coroutines.flow.Flow

class IdProviderImpl(private val source: IdentitySource) : IdProvider {
    override val identityFlow: Flow<DeviceIdentity?> get() = source.identityFlow

    /**
     * Null, as emitted while signed out, throws IllegalStateException; any other identity is
     * returned unchanged.
     */
    override fun requireIdentity(identity: DeviceIdentity?): DeviceIdentity =
        identity ?: throw IllegalStateException("No user is signed in")

    companion object {
        @JvmStatic
        fun create(source: IdentitySource): IdProvider = IdProviderImpl(source)
    }
}
