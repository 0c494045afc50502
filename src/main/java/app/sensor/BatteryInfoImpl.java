/*
 * Reads charge state and level from the sticky battery-changed broadcast, which
 * StickyIntentFetcher fetches again on every call. Both methods lock on this instance, so
 * concurrent reads run one at a time.
 */
package app.sensor;

import android.content.Intent;

import checks.Checks;

public final class BatteryInfoImpl implements BatteryInfo {

    public final StickyIntentFetcher stickyIntentFetcher;

    public BatteryInfoImpl(StickyIntentFetcher stickyIntentFetcher) {
        Checks.checkParameter(stickyIntentFetcher, "stickyIntentFetcher");
        this.stickyIntentFetcher = stickyIntentFetcher;
    }

    @Override
    public final boolean isCharging() {
        boolean charging;
        synchronized(this) {
            Intent stickyIntent = this.stickyIntentFetcher.fetchStickyIntent("android.intent.action.BATTERY_CHANGED");
            Integer statusExtra = null;
            if (stickyIntent != null) {
                // A missing status extra yields -1, the same value used when there is no sticky
                // intent, so both cases report not charging.
                statusExtra = stickyIntent.getIntExtra("status", -1);
            }

            int status = statusExtra != null ? statusExtra : -1;
            // Only status codes 2 and 5 count as charging; any other value, including -1, returns
            // false.
            charging = status == 2 || status == 5;
        }

        return charging;
    }

    @Override
    public final float getBatteryLevel() {
        synchronized(this) {
            // 1.0 is returned unchanged when no sticky intent is available.
            float batteryLevel = 1.0F;
            Intent stickyIntent = this.stickyIntentFetcher.fetchStickyIntent("android.intent.action.BATTERY_CHANGED");
            if (stickyIntent != null) {
                int level = stickyIntent.getIntExtra("level", -1);
                int scale = stickyIntent.getIntExtra("scale", -1);
                // Level is divided by scale as floats, e.g. level 45 with scale 100 gives 0.45.
                batteryLevel = (float) level / (float) scale;
            }

            return batteryLevel;
        }
    }

}
