package com.talvario.drivewell.features.streaks.data.model

import com.google.gson.annotations.SerializedName

/**
 * The user's driving streaks as /mobile/v3/get_streaks returns them. All fields are optional, so a
 * default instance stands for "nothing loaded yet".
 */
data class Streaks(
    @SerializedName("current_streak") val currentStreak: Int? = null,
    @SerializedName("longest_streak") val longestStreak: Int? = null,
    @SerializedName("streak_unit") val streakUnit: String? = null,
    @SerializedName("last_updated") val lastUpdated: String? = null,
)
