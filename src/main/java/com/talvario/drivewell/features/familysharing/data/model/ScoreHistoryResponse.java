/*
 * Gson maps the history into ScorePoint entries, each a date kept as unparsed text and an overall
 * score that may be null. results itself is null when the key is absent, so a caller must check it
 * before iterating.
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A member's score per period, oldest first.
 */
public class ScoreHistoryResponse {
    @SerializedName("results")
    private List<ScorePoint> results;

    public List<ScorePoint> getResults() {
        return results;
    }

    public static class ScorePoint {
        @SerializedName("date")
        private String date;
        @SerializedName("overall")
        private Double overall;

        public String getDate() {
            return date;
        }

        public Double getOverall() {
            return overall;
        }
    }
}
