/*
 * Turns a per-crash row into its service type; a null name throws IllegalStateException.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceForCrashEntity

object RoadsideForCrashEntityMapper {
    fun toDomain(entity: RoadsideServiceForCrashEntity): RoadsideServiceType = checkNotNull(entity.name) { "Unknown service" }
}
