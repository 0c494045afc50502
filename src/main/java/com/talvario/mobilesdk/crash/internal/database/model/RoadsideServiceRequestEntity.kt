package com.talvario.mobilesdk.crash.internal.database.model

import com.talvario.mobilesdk.crash.internal.RoadsideServiceType

/**
 * A row of roadside_service_requests.
 */
data class RoadsideServiceRequestEntity(
    val id: String?,
    val type: RoadsideServiceType?,
    val crashId: String?,
    val extras: String?,
)
