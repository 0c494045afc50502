/*
 * Maps one drive's JSON with Gson into boxed fields, so any value, including id, distance and
 * score, is null when the server omits it, and a caller must check it before unboxing.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One drive of a member; drive_start is ISO-8601 UTC, so it sorts as text.
 */
public class DriveObj {
    @SerializedName("id")
    private Long id;
    @SerializedName("drive_start")
    private String driveStart;
    @SerializedName("drive_end")
    private String driveEnd;
    @SerializedName("distance_km")
    private Double distanceKm;
    /**
     * Nullable, so code that rounds or compares it must handle a drive without a score.
     */
    @SerializedName("score")
    private Double score;

    public Long getId() {
        return id;
    }

    public String getDriveStart() {
        return driveStart;
    }

    public String getDriveEnd() {
        return driveEnd;
    }

    public Double getDistanceKm() {
        return distanceKm;
    }

    public Double getScore() {
        return score;
    }
}
