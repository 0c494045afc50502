package com.talvario.sdk.types;

/**
 * A screen or element named in analytics events.
 */
public interface AppAnalyticsScreen {
    String getScreenName();
}
