package app.sensor

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import engine.IdProvider
import engine.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The engine's ids (engine.IdProvider, read through InstallIdProvider as the trip info): while the
 * recording drives, the drive session's id (RecordingStateHolder) serves as drive and trip id;
 * outside a drive there is none. The install id is the core SDK's device id.
 */
internal class DriveIdProvider(
    private val drivingState: EventSource,
    private val appInfoManager: AppInfoManager,
) : IdProvider {
    override fun observeIds(): Flow<Identity?> =
        drivingState.events.map { state -> (state as? SessionDriving)?.let { Identity(it.driveId, it.driveId) } }

    override suspend fun getInstallId(): String = appInfoManager.getDeviceId()
}
