package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the app server returns it.
 */
public class Profile extends AppServerResponse {
    @SerializedName("short_user_id")
    public Long shortUserId;

    public Long getShortUserId() {
        return shortUserId;
    }
}
