/*
 * Gson maps the groups response into a list of Group entries, each with its id, name and invite
 * code. results is null when the key is absent, and every Group field is boxed and may be null.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The family groups the user belongs to (/api/v1/groups/).
 */
public class Groups {
    @SerializedName("results")
    private List<Group> results;

    public List<Group> getResults() {
        return results;
    }

    public static class Group {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("invite_code")
        private String inviteCode;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }
}
