/*
 * Public roadside manager that forwards every read and refresh to RoadsideRepository and exposes
 * the injected RoadsideServices.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import kotlinx.coroutines.flow.Flow

class RoadsideManagerImpl(
    override val services: RoadsideServices,
    private val repository: RoadsideRepository,
) : RoadsideServiceManager {
    override fun availableServices(crashId: String?): Flow<List<RoadsideServiceType>> = repository.availableServices(crashId)

    override val requests: Flow<List<RoadsideServiceRequest>> get() = repository.getRequests()

    /**
     * Services are refreshed before requests; if the first call throws, the second does not run.
     */
    override suspend fun refresh() {
        repository.refreshAvailableServices()
        repository.refreshRequests()
    }
}
