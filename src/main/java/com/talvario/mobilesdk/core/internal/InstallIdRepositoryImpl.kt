/*
 * Serves the install id of a ProfileStoreImpl. That id is a random UUID drawn on first read and
 * kept for the life of that store instance.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository

class InstallIdRepositoryImpl(private val profileStore: ProfileStoreImpl) : InstallIdRepository {
    override suspend fun getInstallId(): String = profileStore.installId

    companion object {
        @JvmStatic
        fun create(profileStore: ProfileStoreImpl): InstallIdRepository = InstallIdRepositoryImpl(profileStore)
    }
}
