package app.sensor

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository
import engine.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The engine's ids (engine.IdProvider) from the core SDK: the signed-in device's id, with the id of
 * the drive under way from the drive session state (null between drives); none while no driver is
 * signed in. The install id is the core SDK's.
 */
class EngineIdProvider(
    private val identities: IdProvider,
    private val driveSessions: EventSource,
    private val installIds: InstallIdRepository,
) : engine.IdProvider {
    override fun observeIds(): Flow<Identity?> =
        combine(identities.identityFlow, driveSessions.events) { identity, session ->
            identity?.let { Identity(it.deviceId, (session as DriveSessionState?)?.driveId) }
        }

    override suspend fun getInstallId(): String = installIds.getInstallId()
}
