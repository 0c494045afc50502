package com.talvario.mobilesdk.crash.internal

interface SensorConfig2 {
    /** Follows the trips recorded and fetches the accidents after each. */
    suspend fun observeTrips()
}
