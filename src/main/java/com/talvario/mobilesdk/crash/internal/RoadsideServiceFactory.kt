package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository

object RoadsideServiceFactory {
    /** The manager as the SDK hands it out; the install id is not needed by it. */
    @JvmStatic
    fun create(manager: RoadsideManagerImpl, installIdRepository: InstallIdRepository): RoadsideServiceManager = manager
}
