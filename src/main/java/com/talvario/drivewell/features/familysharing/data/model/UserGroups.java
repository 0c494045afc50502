/*
 * Gson maps a group's membership list. Each UserGroup ties a user to a group with a role, a
 * membership status, two sharing switches and URLs. The service posts and patches single UserGroup
 * objects and stores the fetched list in the repository's user groups flow.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The memberships of a group (/api/v1/usergroups/?group_id=..): one UserGroup per member, with its
 * role, its sharing choices and the links to the member (app_user) and to itself and its group.
 */
public class UserGroups {
    @SerializedName("results")
    private List<UserGroup> results;

    public List<UserGroup> getResults() {
        return results;
    }

    public static class UserGroup {
        @SerializedName("user_id")
        private Long userId;
        @SerializedName("group_id")
        private Integer groupId;
        @SerializedName("role")
        private String role;
        @SerializedName("membership_status")
        private String membershipStatus;
        /**
         * A primitive boolean, so a JSON null or a missing key both read as false, unlike the
         * boxed fields above.
         */
        @SerializedName("allow_sharing_location_data")
        private boolean allowSharingLocationData;
        @SerializedName("allow_sharing_trip_data")
        private boolean allowSharingTripData;
        @SerializedName("app_user")
        private String appUser;
        @SerializedName("links")
        private Links links;

        public Long getUserId() {
            return userId;
        }

        public Integer getGroupId() {
            return groupId;
        }

        public String getRole() {
            return role;
        }

        /**
         * Compares against the literal, so a null role gives false, and so does any role other
         * than the exact lowercase text admin.
         */
        public boolean isAdmin() {
            return "admin".equals(role);
        }

        public String getMembershipStatus() {
            return membershipStatus;
        }

        public boolean getAllowSharingLocationData() {
            return allowSharingLocationData;
        }

        public boolean getAllowSharingTripData() {
            return allowSharingTripData;
        }

        public String getAppUser() {
            return appUser;
        }

        public Links getLinks() {
            return links;
        }
    }

    public static class Links {
        @SerializedName("self")
        private String self;
        @SerializedName("group")
        private String group;

        public String getSelf() {
            return self;
        }

        public String getGroup() {
            return group;
        }
    }
}
