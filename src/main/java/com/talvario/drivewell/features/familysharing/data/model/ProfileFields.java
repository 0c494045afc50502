/*
 * Gson maps a member's first name, last name and photo URL, and any of them may be null. The
 * display helper joins the names that are present and falls back to the username when both are
 * missing.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's name and photo.
 */
public class ProfileFields {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("photo_url")
    private String photoUrl;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
