/*
 * Maps each session event to a StartStopTuple2 carrying the drive id, a driving flag and the
 * session trip count stored in shared preferences. Driving events increment the count before it is
 * emitted.
 */
package app.sensor

import kotlinx.coroutines.flow.FlowCollector
import prefs.PermissionLock

class TripCountMapper(
    private val upstream: FlowCollector<StartStopTuple2>,
    private val sessionPrefs: ConfigTupleSource
) : FlowCollector<SensorEventBase> {

        override suspend fun emit(value: SensorEventBase) {
        val isDriving = value is SessionDriving
        val prefs = sessionPrefs.sharedPreferences

        // With a stored count of 4, a driving event writes 5 and emits 5, while a non-driving
        // event emits 4 unchanged.
        val tripCount = if (isDriving) {
            // Each read takes the lock on its own; the increment is stored between the two reads.
            val current = synchronized(PermissionLock.INSTANCE) {
                prefs.getInt("session_trip_count", 0)
            }
            synchronized(PermissionLock.INSTANCE) {
                // apply updates the in-memory preferences at once, so the following read already
                // sees the incremented value.
                prefs.edit().putInt("session_trip_count", current + 1).apply()
            }
            synchronized(PermissionLock.INSTANCE) {
                prefs.getInt("session_trip_count", 0)
            }
        } else {
            synchronized(PermissionLock.INSTANCE) {
                prefs.getInt("session_trip_count", 0)
            }
        }

        // Non-driving events carry a null drive id.
        upstream.emit(StartStopTuple2((value as? SessionDriving)?.driveId, isDriving, tripCount))
    }
}
