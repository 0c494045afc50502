package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in user's profile as the SDK knows it.
 */
interface ProfileStore {
    val userId: StateFlow<String?>
    suspend fun saveProfile(userId: String)
    suspend fun clear()
}
