/*
 * Access to the install_id table: insert a row and read it back.
 */
package com.talvario.mobilesdk.core.internal.database

import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity

interface InstallIdDao {
    suspend fun insert(entity: InstallIdEntity)
    suspend fun get(): InstallIdEntity?
}
