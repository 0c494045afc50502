/*
 * Names the SDK's own screens for analytics; each constant carries the name that getScreenName
 * returns.
 */
package com.talvario.sdk.types;

/**
 * The SDK's own analytics screens.
 */
public enum AppAnalyticsScreenDefault implements AppAnalyticsScreen {
    OVERVIEW("overview");

    private final String screenName;

    AppAnalyticsScreenDefault(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
