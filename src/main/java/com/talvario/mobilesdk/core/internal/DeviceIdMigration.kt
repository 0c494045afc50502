/*
 * Moves a legacy device id out of SharedPreferences into the database through DeviceIdDao.
 * migrate() runs on the IO dispatcher and picks one id from two preference files. It inserts that
 * id and only then deletes the key from both files, and any failure is logged and swallowed.
 */
package com.talvario.mobilesdk.core.internal

import android.content.SharedPreferences
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeviceIdMigration @Inject constructor(
    @DriveWellPreferences private val driveWellPreferences: SharedPreferences,
    @MotionDataSink private val driveWellPersistedPreferences: SharedPreferences,
    private val deviceIdDao: DeviceIdDao,
    private val dispatchers: CoroutineDispatchers,
) : DeviceIdMigrationStep {
    companion object {
        const val DEVICE_ID_KEY = "device_id"
        private const val logTag = "DeviceIdMigration"
    }

    override suspend fun migrate() {
        withContext(dispatchers.ioDispatcher) {
            // Throwable is caught here, so exceptions from the preference reads, the insert or the
            // clearing never reach the caller.
            try {
                // Prefer the persisted preferences, fall back to the drivewell preferences.
                val deviceId = readPersistedDeviceId()?.ifEmpty { null }
                    ?: readDriveWellDeviceId()?.ifEmpty { null }
                    ?: return@withContext
                // This point is reached only with a non-empty id. If both keys are absent or
                // empty, the block has already returned and nothing is cleared.
                deviceIdDao.insert(
                    DeviceIdEntity(
                        deviceId = deviceId,
                    ),
                )
                // Runs after the insert, so a failed insert leaves both preference values in
                // place.
                clearStoredDeviceIds()
            } catch (t: Throwable) {
                Logger.e(logTag, "Unexpected exception during device id migration", throwable = t)
            }
        }
    }

    private fun readPersistedDeviceId(): String? =
        driveWellPersistedPreferences.getString(DEVICE_ID_KEY, null)

    private fun readDriveWellDeviceId(): String? =
        driveWellPreferences.getString(DEVICE_ID_KEY, null)

    private fun clearStoredDeviceIds() {
        // commit() writes synchronously.
        driveWellPreferences.edit().remove(DEVICE_ID_KEY).commit()
        driveWellPersistedPreferences.edit().remove(DEVICE_ID_KEY).commit()
    }
}
