/*
 * Reports whether device location is on by reading the secure setting "location_mode" through the
 * given ContentResolver, where any non-zero value counts as enabled.
 */
package app.sensor;

import android.content.ContentResolver;
import android.provider.Settings;

import checks.Checks;

public final class LocationModeChecker implements EnabledCheck2 {

    public final ContentResolver contentResolver;

    public LocationModeChecker(ContentResolver contentResolver) {
        Checks.checkNotNullParameter(contentResolver, "contentResolver");
        this.contentResolver = contentResolver;
    }

    @Override
    public final boolean isEnabled() {
        try {
            return Settings.Secure.getInt(this.contentResolver, "location_mode") != 0;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting is absent, SettingNotFoundException escapes isEnabled unchanged even
            // though the method declares no checked exception, so callers must catch it
            // themselves.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
