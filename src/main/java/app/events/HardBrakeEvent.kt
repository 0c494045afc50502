package app.events

import sdk.Event
import java.time.ZonedDateTime

/**
 * A hard brake found by the sensor-flow brakes algorithm: when it happened, how hard (in g) and
 * the algorithm's id of the event.
 */
data class HardBrakeEvent(
    val time: ZonedDateTime,
    val severity: Double,
    val eventId: String,
) : Event
