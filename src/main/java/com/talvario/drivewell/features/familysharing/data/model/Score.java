/*
 * Gson maps a member's figures, overall, trips and km, plus their cumulative counterparts, into
 * boxed fields that are null when absent. The details row rounds overall to an integer, so 87.6
 * shows as 88, and it shows a placeholder when the value is null.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's current score over the scored period, and the cumulative figures.
 */
public class Score {
    @SerializedName("overall")
    private Double overall;
    @SerializedName("trips")
    private Integer trips;
    @SerializedName("km")
    private Double km;
    @SerializedName("cumulative_overall")
    private Double cumulativeOverall;
    @SerializedName("cumulative_trips")
    private Integer cumulativeTrips;
    @SerializedName("cumulative_km")
    private Double cumulativeKm;

    public Double getOverall() {
        return overall;
    }

    public Integer getTrips() {
        return trips;
    }

    public Double getKm() {
        return km;
    }

    public Double getCumulativeOverall() {
        return cumulativeOverall;
    }

    public Integer getCumulativeTrips() {
        return cumulativeTrips;
    }

    public Double getCumulativeKm() {
        return cumulativeKm;
    }
}
