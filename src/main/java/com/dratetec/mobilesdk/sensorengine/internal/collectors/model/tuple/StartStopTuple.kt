package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import app.sensor.NamedValue
import com.google.gson.annotations.SerializedName

/**
 * A drive start, stop or still-recording mark, as handed to the filter engine
 * (SessionStartStopCollector): the drive (null when not driving), how much the engine records
 * (HIGH while driving), how the start or stop was decided, the session's trip count, the elapsed
 * realtime, the mark's index in the current state (StartStopTransform), the filter-engine time
 * and the UTC offset in hours. StartStopTupleTracker holds other tuples back while the level is LOW.
 */
data class StartStopTuple(
    @field:SerializedName("drive_id") val driveId: String?,
    @field:SerializedName("recording_level") val recordingLevel: RecordingLevel,
    @field:SerializedName("method") val method: DriveStartStopMethod,
    @field:SerializedName("session_trip_count") val sessionTripCount: Int,
    @field:SerializedName("elapsed_realtime") val elapsedRealtime: Long,
    @field:SerializedName("index") val index: Int,
    @field:SerializedName("ts") val ts: Long,
    @field:SerializedName("utc_offset_hours") val utcOffsetHours: Int,
) : Tuple, NamedValue {
    override fun name(): String = "start_stop"

    enum class RecordingLevel {
        LOW,
        HIGH,
    }

    enum class DriveStartStopMethod {
        AUTOMATIC,
        MANUAL,
    }
}
