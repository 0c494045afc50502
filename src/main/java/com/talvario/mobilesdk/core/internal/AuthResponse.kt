/*
 * Reply to the session request, which Gson reads from the snake_case keys in the annotations.
 */
package com.talvario.mobilesdk.core.internal

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("session_token") val sessionToken: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("expires_at") val expiresAt: Long,
)
