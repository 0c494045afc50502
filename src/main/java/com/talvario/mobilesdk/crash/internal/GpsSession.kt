/*
 * Keeps the local accident list in step with the crash-assist server. fetchAccidents pulls the
 * accidents and rewrites the stored crash rows and the roadside services linked to each. crashes
 * re-reads the stored rows as CrashEvent values whenever they change.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation
import com.talvario.mobilesdk.crash.internal.database.model.CrashEventEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The accidents of the signed-in driver: fetched from the crash-assist server and stored with the
 * roadside services offered for each.
 */
class GpsSession(
    private val crashAssistApi: CrashAssistApi,
    private val consentDao: ConsentDao,
    private val roadsideForCrashDao: RoadsideForCrashDao,
    private val idProvider: IdProvider,
    private val dispatchers: CoroutineDispatchers,
) {
    private val serviceTypes = RoadsideServiceTypeConverter()

    val crashes: Flow<List<CrashEvent>>
        get() = consentDao.observeAll().map { rows ->
            rows.map { CrashEvent(it.id, it.timestamp, confirmationOf(it.confirmation)) }
        }

    /**
     * Runs on the IO dispatcher after the identity check. The crash rows are replaced before the
     * roadside rows, so a failure in the second write leaves the new crash rows in place.
     */
    suspend fun fetchAccidents() {
        withContext(dispatchers.ioDispatcher) {
            idProvider.requireIdentity(idProvider.identityFlow.first())
            val response = crashAssistApi.getAccidents(UUID.randomUUID().toString())
            consentDao.replaceAll(response.accidents.map {
                CrashEventEntity(it.id, it.timestamp, confirmationOf(it.confirmation).name)
            })
            // A null service list counts as empty, and names that toServiceType maps to null are
            // dropped. An accident with two known types and one unknown yields two rows.
            roadsideForCrashDao.replaceAll(response.accidents.flatMap { accident ->
                accident.roadsideServices.orEmpty().mapNotNull { serviceTypes.toServiceType(it) }
                    .map { RoadsideServiceForCrashEntity(accident.id, it) }
            })
        }
    }

    /**
     * Exact, case-sensitive match on the enum name, so null or a value such as confirmed becomes
     * UNSET.
     */
    private fun confirmationOf(value: String?): CrashConfirmation =
        CrashConfirmation.values().firstOrNull { it.name == value } ?: CrashConfirmation.UNSET
}
