package com.talvario.mobilesdk.crash.internal.network.crashassist.model

import com.google.gson.annotations.SerializedName

/**
 * Body of a user verification: whether the crash happened.
 */
data class CrashFeedbackRequest(
    @SerializedName("is_crash") val isCrash: Boolean?,
    @SerializedName("comment") val comment: String?,
)
