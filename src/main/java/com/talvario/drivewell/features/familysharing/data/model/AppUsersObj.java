/*
 * Gson model filled by reflection into private fields that have only getters, so instances come
 * from parsing and any field may be null. The nested Links class holds one string per related
 * resource of the user. Callers follow these links to fetch that data.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An app user as a group member sees them (/api/v1/appusers/{id}/), with the links to their
 * profile fields, score, score history, streaks and location.
 */
public class AppUsersObj {
    @SerializedName("id")
    private Long id;
    @SerializedName("username")
    private String username;
    @SerializedName("links")
    private Links links;

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public Links getLinks() {
        return links;
    }

    /**
     * Each link is kept as a plain String. A key missing from the JSON leaves it null.
     */
    public static class Links {
        @SerializedName("profile_fields")
        private String profileFields;
        @SerializedName("score")
        private String score;
        @SerializedName("score_history")
        private String scoreHistory;
        @SerializedName("streaks")
        private String streaks;
        @SerializedName("location")
        private String location;

        public String getProfileFields() {
            return profileFields;
        }

        public String getScore() {
            return score;
        }

        public String getScoreHistory() {
            return scoreHistory;
        }

        public String getStreaks() {
            return streaks;
        }

        public String getLocation() {
            return location;
        }
    }
}
