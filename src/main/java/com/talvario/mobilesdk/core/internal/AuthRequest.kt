/*
 * Body of the session request. Gson writes it with the snake_case names in the annotations, and
 * userAgent may be null.
 */
package com.talvario.mobilesdk.core.internal

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("user_id") val userId: String,
    @SerializedName("secret") val secret: String,
    @SerializedName("user_agent") val userAgent: String?,
)
