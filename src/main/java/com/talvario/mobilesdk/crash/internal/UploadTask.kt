package com.talvario.mobilesdk.crash.internal

interface UploadTask {
    /**
     * Follows the signed-in driver: clears the crash database once no driver is signed in, and
     * fetches the crash settings of a driver who is.
     */
    suspend fun run()
}
