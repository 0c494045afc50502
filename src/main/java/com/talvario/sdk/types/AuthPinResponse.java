package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an AuthPinRequest: the session id and the signed-in user's profile.
 */
public class AuthPinResponse extends AppServerResponse {
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("profile")
    public Profile profile;
}
