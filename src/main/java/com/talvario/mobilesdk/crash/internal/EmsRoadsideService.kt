package com.talvario.mobilesdk.crash.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * One roadside service type: available or not, and asked for, after which the requests made are
 * fetched back and stored.
 */
open class EmsRoadsideService(
    private val type: RoadsideServiceType,
    private val crashRepository: CrashRepository,
    private val roadsideRepository: RoadsideRepository,
) {
    fun isAvailable(crashId: String?): Flow<Boolean> = roadsideRepository.availableServices(crashId).map { type in it }

    suspend fun request(crashId: String?) {
        roadsideRepository.requestService(type, crashId, null)
        roadsideRepository.refreshRequests()
        if (!crashId.isNullOrEmpty()) crashRepository.refresh()
    }
}
