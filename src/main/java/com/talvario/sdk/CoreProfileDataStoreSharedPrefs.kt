/*
 * Keeps the context, secrets, preferences and configuration for a profile store, and hands out one
 * process-wide instance through double-checked locking.
 */
package com.talvario.sdk

import android.content.Context
import android.content.SharedPreferences
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.types.Configuration

/**
 * [CoreProfileDataStore] kept in the SDK's shared preferences; one instance per process.
 */
class CoreProfileDataStoreSharedPrefs private constructor(
    private val context: Context,
    private val secretsProvider: SecretsProvider,
    private val sharedPrefs: SharedPreferences,
    private val configuration: Configuration,
) : CoreProfileDataStore {
    companion object {
        /**
         * Volatile, so a thread on the unlocked fast path sees a fully built instance.
         */
        @Volatile
        private var instance: CoreProfileDataStoreSharedPrefs? = null

        @JvmStatic
        fun get(context: Context, secretsProvider: SecretsProvider, sharedPrefs: SharedPreferences, configuration: Configuration): CoreProfileDataStore =
            instance ?: synchronized(this) {
                // Re-checked under the lock so racing first callers build only one instance. Later
                // calls ignore their arguments and return that first instance, which holds the
                // application context.
                instance ?: CoreProfileDataStoreSharedPrefs(context.applicationContext, secretsProvider, sharedPrefs, configuration).also { instance = it }
            }
    }
}
