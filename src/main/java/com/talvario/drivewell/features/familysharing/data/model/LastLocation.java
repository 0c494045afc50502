package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's last known location; ts is UTC, e.g. 2021-03-05T15:07:00Z.
 */
public class LastLocation {
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("ts")
    private String ts;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getTs() {
        return ts;
    }
}
