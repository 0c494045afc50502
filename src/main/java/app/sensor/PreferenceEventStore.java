/*
 * Stores two timestamps in SharedPreferences. The nullable Long overloads cover
 * last_potential_start, and writing null removes that key. The primitive long overloads write
 * last_end and read it back through getDuration. All writes use apply, which saves to disk
 * asynchronously.
 */
package app.sensor;

import android.content.SharedPreferences;

import util.Checks;

public final class PreferenceEventStore implements DurationHolder {
    public final SharedPreferences preferences;

    public PreferenceEventStore(SharedPreferences sharedPreferences) {
        Checks.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    @Override
    public final void setValue(Long value) {
        (value != null ?
            preferences.edit().putLong("last_potential_start", value.longValue()) :
            preferences.edit().remove("last_potential_start"))
            .apply();
    }

    @Override
    public final Long getValue() {
        // The -1 default never comes back here because contains is checked first; a missing key
        // maps to null.
        return preferences.contains("last_potential_start") ? Long.valueOf(preferences.getLong("last_potential_start", -1L)) : null;
    }

    @Override
    public final void setValue(long j) {
        preferences.edit().putLong("last_end", j).apply();
    }

    @Override
    public final long getDuration() {
        // Returns -1 if last_end has never been written.
        return preferences.getLong("last_end", -1L);
    }
}
