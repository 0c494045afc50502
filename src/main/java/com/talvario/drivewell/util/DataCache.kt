package com.talvario.drivewell.util

import com.talvario.sdk.types.Profile
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide cache of what the screens share; currentProfile is the signed-in user's profile,
 * null until known.
 */
class DataCache private constructor() {
    val currentProfile: MutableStateFlow<Profile?> = MutableStateFlow(null)

    companion object {
        private val instance = DataCache()

        @JvmStatic
        fun get(): DataCache = instance
    }
}
