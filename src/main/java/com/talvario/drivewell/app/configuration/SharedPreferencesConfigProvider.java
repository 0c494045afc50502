package com.talvario.drivewell.app.configuration;

import com.talvario.drivewell.app.DwApplication;

/**
 * App settings that come from the client configuration, with their defaults.
 */
public final class SharedPreferencesConfigProvider {
    static final String NUM_DAYS_TO_KEEP_DRIVES = "num_days_to_keep_drives";
    static final int DEFAULT_NUM_DAYS_TO_KEEP_DRIVES = 30;

    private SharedPreferencesConfigProvider() {
    }

    /**
     * How many days back drives are listed.
     */
    public static int getNumDaysToKeepDrives() {
        if (DwApplication.mClientConfigManager != null && DwApplication.mClientConfigManager.hasKey(NUM_DAYS_TO_KEEP_DRIVES)) {
            return DwApplication.mClientConfigManager.getInteger(NUM_DAYS_TO_KEEP_DRIVES).intValue();
        }
        return DEFAULT_NUM_DAYS_TO_KEEP_DRIVES;
    }
}
