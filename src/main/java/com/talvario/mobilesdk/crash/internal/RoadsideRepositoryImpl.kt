/*
 * Serves roadside-assistance data by pairing a remote service with local DAO tables. The
 * suspending calls run on the default dispatcher and read the current identity first. They then
 * either send a service request or fetch remote data and store it through a DAO. The read methods
 * return DAO flows with repeated equal emissions dropped, each wrapped in a private Flow whose
 * collector maps every entity list to domain objects. requestService reads availableServices once,
 * so a type is only requestable after its table holds a row for it.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.error.RoadsideServiceNotAvailableError
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

internal class RoadsideRepositoryImpl(
    private val roadsideService: RoadsideService,
    private val roadsideDao: RoadsideDao,
    private val roadsideForCrashDao: RoadsideForCrashDao,
    private val roadsideServiceRequestDao: RoadsideServiceRequestDao,
    private val idProvider: IdProvider,
    private val dispatchers: CoroutineDispatchers,
) : RoadsideRepository {

    override suspend fun requestService(serviceType: RoadsideServiceType, crashId: String?, params: Map<String, Any?>?) {
        withContext(dispatchers.defaultDispatcher) {
            // Suspends until identityFlow emits, then hands that first identity to requireIdentity
            // before any availability check or network call.
            idProvider.requireIdentity(idProvider.identityFlow.first())
            // first() takes only the current table snapshot; if the table is empty the list is
            // empty, so every type throws RoadsideServiceNotAvailableError.
            if (!availableServices(crashId).first().contains(serviceType)) {
                throw RoadsideServiceNotAvailableError(serviceType)
            }
            // Both null and "" fall to the crash-less overload, matching how availableServices
            // picks its table for the same crashId.
            if (!crashId.isNullOrEmpty()) {
                roadsideService.requestService(serviceType.name, crashId)
            } else {
                roadsideService.requestService(serviceType.name)
            }
        }
    }

    override fun availableServices(crashId: String?): Flow<List<RoadsideServiceType>> {
        // A non-empty crashId selects the per-crash table; null or "" selects the general service
        // table, e.g. "" behaves exactly like null.
        val flow = if (!crashId.isNullOrEmpty()) {
            ForCrashServicesFlow(roadsideForCrashDao.getForCrash(crashId).distinctUntilChanged())
        } else {
            AvailableServicesFlow(roadsideDao.observeAll().distinctUntilChanged())
        }

        // flowOn moves the DAO collection and mapping upstream onto the default dispatcher, while
        // the caller still collects in its own context.
        return flow.flowOn(dispatchers.defaultDispatcher)
    }

    override fun getRequests(): Flow<List<RoadsideServiceRequest>> {
        return RequestsFlow(roadsideServiceRequestDao.observeAll().distinctUntilChanged())
            .flowOn(dispatchers.defaultDispatcher)
    }

    override suspend fun refreshAvailableServices() {
        withContext(dispatchers.defaultDispatcher) {
            idProvider.requireIdentity(idProvider.identityFlow.first())
            val response = roadsideService.fetchServices()
            val entities = RoadsideEntityMapper.toEntities(response.services)
            // Only the general table is written here; the per-crash table that availableServices
            // reads for a crashId is not written by this class.
            roadsideDao.insert(entities)
        }
    }

    override suspend fun refreshRequests() {
        withContext(dispatchers.defaultDispatcher) {
            idProvider.requireIdentity(idProvider.identityFlow.first())
            val response = roadsideService.fetchRequests()
            // Requests are mapped one by one, while services above go through a single list-level
            // toEntities call.
            val entities = response.requests.map { RoadsideEntityMapper.toEntity(it) }
            roadsideServiceRequestDao.insertAll(entities)
        }
    }

    private class RequestsFlow(
        private val upstream: Flow<List<RoadsideServiceRequestEntity>>
    ) : Flow<List<RoadsideServiceRequest>> {
        override suspend fun collect(collector: FlowCollector<List<RoadsideServiceRequest>>) {
            val requestsCollector = RequestsCollector(collector)

            upstream.collect(requestsCollector)
        }

        private class RequestsCollector(
            private val collector: FlowCollector<List<RoadsideServiceRequest>>
        ) : FlowCollector<List<RoadsideServiceRequestEntity>> {
            /**
             * Each upstream list is mapped whole and emitted as one list, so an empty entity list
             * still produces one empty domain list.
             */
            override suspend fun emit(value: List<RoadsideServiceRequestEntity>) {
                collector.emit(value.map { RoadsideEntityMapper.toDomain(it) })
            }
        }
    }

    private class AvailableServicesFlow(
        private val upstream: Flow<List<RoadsideServiceEntity>>
    ) : Flow<List<RoadsideServiceType>> {
        override suspend fun collect(collector: FlowCollector<List<RoadsideServiceType>>) {
            val servicesCollector = AvailableServicesCollector(collector)

            upstream.collect(servicesCollector)
        }

        private class AvailableServicesCollector(
            private val collector: FlowCollector<List<RoadsideServiceType>>
        )  : FlowCollector<List<RoadsideServiceEntity>> {
            /**
             * One domain type per entity, in the same order as the DAO list.
             */
            override suspend fun emit(value: List<RoadsideServiceEntity>) {
                collector.emit(value.map { RoadsideEntityMapper.toDomain(it) })
            }
        }
    }

    private class ForCrashServicesFlow(
        private val upstream: Flow<List<RoadsideServiceForCrashEntity>>
    ) : Flow<List<RoadsideServiceType>> {
        override suspend fun collect(collector: FlowCollector<List<RoadsideServiceType>>) {
            val serviceCollector = ForCrashServicesCollector(collector)

            upstream.collect(serviceCollector)
        }

        private class ForCrashServicesCollector(
            private val collector: FlowCollector<List<RoadsideServiceType>>
        ) : FlowCollector<List<RoadsideServiceForCrashEntity>> {
            override suspend fun emit(value: List<RoadsideServiceForCrashEntity>) {
                // Per-crash rows need their own mapper because their entity type differs from the
                // general service entity.
                collector.emit(value.map { RoadsideForCrashEntityMapper.toDomain(it) })
            }
        }
    }
}
