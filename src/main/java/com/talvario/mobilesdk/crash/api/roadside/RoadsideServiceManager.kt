package com.talvario.mobilesdk.crash.api.roadside

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.internal.RoadsideServiceType
import kotlinx.coroutines.flow.Flow

interface RoadsideServiceManager {
    val services: RoadsideServices

    /** The services available to all drivers (null or empty [crashId]) or for one crash. */
    fun availableServices(crashId: String?): Flow<List<RoadsideServiceType>>

    val requests: Flow<List<RoadsideServiceRequest>>

    /** Fetches the available services and the requests made, and stores them. */
    suspend fun refresh()
}
