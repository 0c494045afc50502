package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The code another user enters to join a group.
 */
public class InviteCode {
    @SerializedName("invite_code")
    private String inviteCode;
    @SerializedName("group_id")
    private Integer groupId;

    public String getInviteCode() {
        return inviteCode;
    }

    public Integer getGroupId() {
        return groupId;
    }
}
