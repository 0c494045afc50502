/*
 * Suspending store and lookup of the device id row; get() gives null when none exists.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.internal.database.model.DeviceIdEntity

interface DeviceIdDao {
    suspend fun insert(entity: DeviceIdEntity)
    suspend fun get(): DeviceIdEntity?
}
