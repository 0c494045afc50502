/*
 * Watches the active trip id; each step from a trip to null reports that trip as ended and
 * refreshes accidents.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.internalcoreapi.internal.TripSource

class TripRecorder(
    private val tripSource: TripSource,
    private val crashRepository: CrashRepository,
    private val eventReporter: EventReporter,
) : SensorConfig2 {
    override suspend fun observeTrips() {
        var lastTrip: String? = null
        tripSource.activeTripId.collect { tripId ->
            val ended = lastTrip
            // Trip A then null reports A once; A then B, or null then B, reports nothing.
            if (tripId == null && ended != null) {
                eventReporter.tripEnded(ended)
                crashRepository.refresh()
            }
            lastTrip = tripId
        }
    }
}
