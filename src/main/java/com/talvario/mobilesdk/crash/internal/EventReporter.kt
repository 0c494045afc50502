/*
 * Logs a trip-end line carrying the trip id through the uploader.
 */
package com.talvario.mobilesdk.crash.internal

class EventReporter(private val uploader: Uploader) {
    fun tripEnded(tripId: String) {
        uploader.log("EventReporter", "Trip ended: $tripId")
    }
}
