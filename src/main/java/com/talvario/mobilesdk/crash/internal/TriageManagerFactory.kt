package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository

object TriageManagerFactory {
    /** The manager as the SDK hands it out; the install id is not needed by it. */
    @JvmStatic
    fun create(manager: CrashTriageManager, installIdRepository: InstallIdRepository): CrashTriageManager = manager
}
