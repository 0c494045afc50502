/*
 * Backs SessionStore with two DAOs. Each getter returns null when its DAO has no row, and each
 * save inserts an entity that keeps the default id 0.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.InstallIdDao
import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity
import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity

class SessionStoreImpl(
    private val installIdDao: InstallIdDao,
    private val deviceIdDao: DeviceIdDao,
) : SessionStore {
    /**
     * When nothing has been saved, deviceIdDao.get() returns null, and the call yields null
     * instead of throwing.
     */
    override suspend fun getDeviceId(): String? = deviceIdDao.get()?.deviceId

    override suspend fun saveDeviceId(deviceId: String) {
        deviceIdDao.insert(DeviceIdEntity(deviceId = deviceId))
    }

    override suspend fun getInstallId(): String? = installIdDao.get()?.installId

    override suspend fun saveInstallId(installId: String) {
        installIdDao.insert(InstallIdEntity(installId = installId))
    }

}
