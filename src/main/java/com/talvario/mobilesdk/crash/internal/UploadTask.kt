package com.talvario.mobilesdk.crash.internal

interface UploadTask {
    /** Clears the crash database once no driver is signed in. */
    suspend fun run()
}
