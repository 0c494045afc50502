/*
 * Gson maps the current and longest streak counts into boxed Integers that are null when absent;
 * the streaks tab prints a dash for either one then.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's streaks.
 */
public class FSStreaks {
    @SerializedName("current_streak")
    private Integer currentStreak;
    @SerializedName("longest_streak")
    private Integer longestStreak;

    public Integer getCurrentStreak() {
        return currentStreak;
    }

    public Integer getLongestStreak() {
        return longestStreak;
    }
}
