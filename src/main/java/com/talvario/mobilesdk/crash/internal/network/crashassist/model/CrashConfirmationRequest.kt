package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import com.google.gson.annotations.SerializedName

/**
 * Body of an EMS request for a crash.
 */
data class CrashConfirmationRequest(
    @SerializedName("requested_at") val requestedAt: Long,
)
