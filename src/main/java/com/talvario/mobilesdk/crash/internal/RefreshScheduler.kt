package com.talvario.mobilesdk.crash.internal

interface RefreshScheduler {
    /** Keeps the daily crash-settings refresh scheduled while a driver is signed in. */
    suspend fun observeIdentity()
}
