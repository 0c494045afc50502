/*
 * Holds three nullable flags, filled by Gson from the configuration JSON or set by the
 * constructor. A flag absent from the JSON stays null rather than false, and the getters return
 * the boxed value unchanged, so a reader must treat null as off, for example with
 * Boolean.TRUE.equals(...).
 */
package com.talvario.drivewell.features.familysharing.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The family screens' configuration from the remote config JSON; a missing flag is off.
 */
public class FamilySharingConfig {
    @SerializedName("show_cumulative_metrics")
    private Boolean showCumulativeMetrics;
    @SerializedName("hide_stats_all")
    private Boolean hideStatsAll;
    @SerializedName("enable_sharing_button_on_family_screen")
    private Boolean enableSharingButtonOnFamilyScreen;

    /**
     * Also builds the all-off fallback, with all three flags false, when the configuration is
     * missing or does not parse.
     */
    public FamilySharingConfig(Boolean showCumulativeMetrics, Boolean hideStatsAll, Boolean enableSharingButtonOnFamilyScreen) {
        this.showCumulativeMetrics = showCumulativeMetrics;
        this.hideStatsAll = hideStatsAll;
        this.enableSharingButtonOnFamilyScreen = enableSharingButtonOnFamilyScreen;
    }

    public Boolean getShowCumulativeMetrics() {
        return showCumulativeMetrics;
    }

    public Boolean getHideStatsAll() {
        return hideStatsAll;
    }

    public Boolean getEnableSharingButtonOnFamilyScreen() {
        return enableSharingButtonOnFamilyScreen;
    }
}
