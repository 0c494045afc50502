package com.talvario.sdk

import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking

/**
 * A driver's sign-in as the app's PIN sign-in ends it: the core SDK's
 * AuthenticationManager.authenticate, against the server stand-in; and the sign-out. Each returns
 * once the SDK has switched the engine (its upload work enqueued, or finished).
 */
object DriverSignIn {
    private fun uploadWork() = WorkManager.getInstance(Sdk.getContext()).getWorkInfosForUniqueWork("UploadWorker").get()

    @JvmStatic
    fun signIn(userId: String) {
        runBlocking { Sdk.getCoreComponent().authenticationManager.authenticate(userId, "1234") }
        StubServerProcess.await { uploadWork().any { !it.state.isFinished } }
    }

    @JvmStatic
    fun signOut() {
        runBlocking { Sdk.getCoreComponent().authenticationManager.logout() }
        StubServerProcess.await { uploadWork().all { it.state.isFinished } }
    }
}
