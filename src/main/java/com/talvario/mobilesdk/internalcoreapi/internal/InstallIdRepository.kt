package com.talvario.mobilesdk.internalcoreapi.internal

interface InstallIdRepository {
    /** The id of this installation; the same on every call. */
    suspend fun getInstallId(): String
}
