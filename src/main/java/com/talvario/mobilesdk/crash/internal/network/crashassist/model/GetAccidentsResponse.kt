/*
 * Gson wrapper mapping the "accidents" JSON array to AccidentDto records.
 */
package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import com.google.gson.annotations.SerializedName

data class GetAccidentsResponse(
    @SerializedName("accidents") val accidents: List<AccidentDto>,
)
