package app.sensor

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Recording spy of the location manager: each location the delegate's flows yield is handed to
 * recorderSink in its recorded form as it passes, then passed on unchanged. The requested
 * (active) flows are recorded as the PRIMARY stream, the passive flow as stream B, the two
 * streams that playback's RecordedLocationFilter and RecordedLocationStreamFilter tell apart. A fix
 * that several flows of one stream deliver is recorded once, as playback hands each recorded fix
 * to every flow of its stream.
 */
class ConvertingRecorderDecorator(
    val delegate: LocationManagerWrapper,
    val recorderSink: PayloadSink,
    val converter: LocationRecordMapper,
) : LocationManagerWrapper {
    override fun locationFlow(): Flow<*> = record(delegate.locationFlow(), RecordedLocationStream.PRIMARY)

    override fun locationFlowWithRequest(sensorReading: SensorReading): Flow<*> =
        record(delegate.locationFlowWithRequest(sensorReading), RecordedLocationStream.PRIMARY)

    override fun passiveLocationFlow(sensorReading: SensorReading): Flow<*> =
        record(delegate.passiveLocationFlow(sensorReading), RecordedLocationStream.B)

    /** The elapsed-realtime time of the fix last recorded, by stream. */
    private val lastRecorded = java.util.concurrent.ConcurrentHashMap<RecordedLocationStream, Long>()

    private fun record(flow: Flow<*>, stream: RecordedLocationStream): Flow<*> =
        (flow as Flow<Any?>).onEach {
            val fix = it as SensorReading2
            if (lastRecorded.put(stream, fix.elapsedTime) != fix.elapsedTime) recorderSink.accept(converter.toLocation(fix, stream))
        }
}
