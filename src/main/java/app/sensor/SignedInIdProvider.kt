package app.sensor

import com.talvario.mobilesdk.internalcoreapi.internal.InstallIdRepository
import engine.IdProvider
import engine.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The engine's identities (InstallIdProvider's IdProvider) from the core SDK: while a driver is
 * signed in, the drive id is the device id and the trip id the driver's id (none while signed out);
 * the install id is the core SDK's.
 */
internal class SignedInIdProvider(
    private val identities: com.talvario.mobilesdk.internalcoreapi.internal.IdProvider,
    private val installIds: InstallIdRepository,
) : IdProvider {
    override fun observeIds(): Flow<Identity?> = identities.identityFlow.map { it?.let { identity -> Identity(identity.deviceId, identity.id) } }

    override suspend fun getInstallId(): String = installIds.getInstallId()
}
