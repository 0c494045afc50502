/*
 * Keeps the profile in memory: the user id as a state flow, when it was last saved, and a
 * per-instance install id.
 */
package com.talvario.mobilesdk.core.internal

import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfileStoreImpl(private val clock: Clock) : ProfileStore {
    private val user = MutableStateFlow<String?>(null)

    override val userId: StateFlow<String?> = user.asStateFlow()

    /** When the profile was last saved, by [clock]. */
    var savedAt: Long? = null
        private set

    /** Drawn once per store. */
    val installId: String by lazy { UUID.randomUUID().toString() }

    override suspend fun saveProfile(userId: String) {
        user.value = userId
        savedAt = clock.currentTimeMillis()
    }

    /**
     * Clearing resets the user id and the timestamp but leaves installId, which stays fixed for
     * this instance.
     */
    override suspend fun clear() {
        user.value = null
        savedAt = null
    }
}
