/*
 * Holds one roadside request's id, optional type, crash id and extras, compared by value.
 */
package com.talvario.mobilesdk.crash.api.roadside.model

import com.talvario.mobilesdk.crash.internal.RoadsideServiceType

data class RoadsideServiceRequest(
    val id: String,
    val type: RoadsideServiceType?,
    val crashId: String?,
    val extras: String?,
)
