package com.talvario.mobilesdk.internalcoreapi.internal

import kotlinx.coroutines.flow.Flow

interface IdProvider {
    /** Emits null while no driver is signed in. */
    val identityFlow: Flow<DeviceIdentity?>

    /** Throws IllegalStateException when [identity] is null. */
    fun requireIdentity(identity: DeviceIdentity?): DeviceIdentity
}
