package app.preferences

import android.content.SharedPreferences
import app.storage.PreferenceLock

/** Persists whether the wake-up geofence is planted (`wakeup_geofence_planted`), under [PreferenceLock.LOCK]. */
fun SharedPreferences.setWakeupGeofencePlanted(planted: Boolean) {
    synchronized(PreferenceLock.LOCK) {
        edit().putBoolean("wakeup_geofence_planted", planted).apply()
    }
}
