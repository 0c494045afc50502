package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.util.internal.CoroutineDispatchers

/**
 * What the crash module shares with its callers: its manager factory, log and dispatchers.
 */
class CrashComponents(
    val crashManagerFactory: CrashManagerImpl,
    val crashLogger: CrashLogger,
    val dispatchers: CoroutineDispatchers,
)
