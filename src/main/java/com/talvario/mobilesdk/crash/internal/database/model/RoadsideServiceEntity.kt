package com.talvario.mobilesdk.crash.internal.database.model

import com.talvario.mobilesdk.crash.internal.RoadsideServiceType

/**
 * A row of roadside_available_services; an id of 0 lets SQLite assign one.
 */
data class RoadsideServiceEntity(
    val id: Long,
    val name: RoadsideServiceType?,
)
