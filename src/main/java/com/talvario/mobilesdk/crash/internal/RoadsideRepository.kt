/*
 * Roadside data contract: flows of available services and stored requests, suspend refreshes of
 * each, and requestService with an optional crash id and parameters.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import kotlinx.coroutines.flow.Flow

interface RoadsideRepository {
    suspend fun requestService(serviceType: RoadsideServiceType, crashId: String?, params: Map<String, Any?>?)
    fun availableServices(crashId: String?): Flow<List<RoadsideServiceType>>
    fun getRequests(): Flow<List<RoadsideServiceRequest>>
    suspend fun refreshAvailableServices()
    suspend fun refreshRequests()
}
