package com.talvario.mobilesdk.crash.internal.database.model

import com.talvario.mobilesdk.crash.internal.RoadsideServiceType

/**
 * A row of roadside_services_for_crash: a service available for one crash.
 */
data class RoadsideServiceForCrashEntity(
    val crashId: String,
    val name: RoadsideServiceType?,
)
