package app.sensor

import kotlinx.coroutines.flow.FlowCollector
import storage.PermissionLock
import Z2.X_2

class TripCountMapper(
    private val upstream: FlowCollector<StartStopTuple2>,
    private val sessionPrefs: ConfigTupleSource
) : FlowCollector<SensorEventBase> {

        override suspend fun emit(value: SensorEventBase) {
        val isDriving = value is DrivingSession
        val prefs = sessionPrefs.sharedPreferences

        // A driving session increments the stored count before emitting it. Any other event
        // reports the current count unchanged.
        val tripCount = if (isDriving) {
            // Each read takes the lock on its own; the increment is stored between the two reads.
            val current = synchronized(PermissionLock) {
                // Reads 0 when no count has been stored yet.
                prefs.getInt("session_trip_count", 0)
            }
            X_2.e(prefs, current + 1)
            synchronized(PermissionLock) {
                prefs.getInt("session_trip_count", 0)
            }
        } else {
            synchronized(PermissionLock) {
                prefs.getInt("session_trip_count", 0)
            }
        }

        // driveId is null for events that are not driving sessions.
        upstream.emit(StartStopTuple2((value as? DrivingSession)?.driveId, isDriving, tripCount))
    }
}
