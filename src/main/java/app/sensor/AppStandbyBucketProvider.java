package app.sensor;

import android.app.usage.UsageStatsManager;

import checks.Checks;

/**
 * Retrieves the system app standby bucket classification for the application.
 *
 * See [UsageStatsManager.getAppStandbyBucket] for additional information.
 */
public final class AppStandbyBucketProvider implements ValueProvider {

    public final UsageStatsManager usageStatsManager;

    /**
     * Creates an instance of [AppStandbyBucketProvider]
     *
     * @param usageStatsManager The [UsageStatsManager] system service.
     */
    public AppStandbyBucketProvider(UsageStatsManager usageStatsManager) {
        Checks.checkNotNullParameter(usageStatsManager, "usageStatsManager");
        this.usageStatsManager = usageStatsManager;
    }

    /**
     * Returns an Int representing the application's system standby bucket.
     */
    @Override
    public int getValue() {
        // UsageStatsManager.getAppStandbyBucket exists only from API level 28. On older devices
        // this call fails; NullStandbyBucketProvider is the fixed -1 alternative.
        return this.usageStatsManager.getAppStandbyBucket();
    }
}
