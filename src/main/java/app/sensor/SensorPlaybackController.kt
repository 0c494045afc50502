package app.sensor

import android.net.Uri
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import engine.PlaybackController
import engine.PlaybackState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * A [PlaybackController] implementation that reads a recorded stream and sends each event to the
 * `playbackSink`.
 *
 * @property playbackSink The [PayloadSender] that will receive each [Payload] read by the playback stream.
 * @property playbackStreamProvider A factory that opens a playback stream from a [Uri].
 * @property dispatcherProvider The [FlowProvider] to use for the playback coroutine.
 * @property timeProvider The [ClockSource] to use for calculating time.
 * @property sensorEngineConfiguration The configuration that must be in playback mode.
 * @constructor Creates an instance of [SensorPlaybackController].
 */
class SensorPlaybackController(
    private val playbackSink: PayloadSender,
    private val playbackStreamProvider: DeepLinkResolver,
    private val dispatcherProvider: FlowProvider,
    private val timeProvider: ClockSource,
    private val sensorEngineConfiguration: InternalEngineConfiguration
) : PlaybackController, PlaybackRunner, SuspendCallback, app.sensor.api.SensorPlayback {

    /**
     * Playback starts Stopped, so invoke does nothing until play is called.
     */
    private val stateFlow = MutableStateFlow<PlaybackState>(PlaybackState.Stopped)

    override val state: StateFlow<PlaybackState> = stateFlow.asStateFlow()

    /**
     * There is no replay and no buffer, so an error emitted while nothing is collecting events is
     * dropped.
     */
    private val errorFlow = MutableSharedFlow<Throwable>()

    override val events: SharedFlow<Throwable> = errorFlow.asSharedFlow()

    override fun play(filename: Uri) {
        // Outside PLAYBACK mode this throws IllegalArgumentException and the state is left
        // unchanged.
        require(sensorEngineConfiguration.playbackMode == RecordingMode.PLAYBACK) {
            "Playback mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }

        stateFlow.value = PlaybackState.Playing(filename)
    }

    override fun stop() {
        require(sensorEngineConfiguration.playbackMode == RecordingMode.PLAYBACK) {
            "Playback mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }

        stateFlow.value = PlaybackState.Stopped
    }

    /**
     * This runs until cancelled. collectLatest cancels the running playback whenever the state
     * changes, so stop() interrupts it at its next suspension point.
     */
    override suspend operator fun invoke() = withContext(dispatcherProvider.gyroscopeFlow) {
        // A new request replaces the playback that is currently running.
        stateFlow.collectLatest { playbackState ->
            if (playbackState is PlaybackState.Playing) {
                runPlayback(playbackState.filename)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught", "SuspendFunctionExceptionHandling")
    private suspend fun runPlayback(filename: Uri) {
        try {
            LogBroadcaster.logDebug(this@SensorPlaybackController::class.java.simpleName, "playback", mapOf("uri" to filename.toString()))
            streamRecording(filename)
        } catch (cancellation: CancellationException) {
            // A stopped or replaced playback ends here and is logged, not reported on events.
            LogBroadcaster.logDebug(this@SensorPlaybackController::class.java.simpleName, "playback cancelled", mapOf("uri" to filename.toString()))
        } catch (error: Throwable) {
            LogBroadcaster.logError(this@SensorPlaybackController::class.java.simpleName, "Sensor Playback failure", mapOf("file_uri" to filename.toString()), error)
            // Every failure other than cancellation is published on events.
            errorFlow.emit(error)
        } finally {
            LogBroadcaster.logDebug(this@SensorPlaybackController::class.java.simpleName, "playback stopped", mapOf("uri" to filename.toString()))
            // The state returns to Stopped, whether playback completed, failed or was cancelled,
            // unless a different playback has already replaced this one.
            stateFlow.update { current ->
                if (current is PlaybackState.Playing && current.filename == filename) PlaybackState.Stopped else current
            }
        }
    }

    /**
     * Streams the recording associated with the [Uri].
     *
     * The timestamps will be adjusted so that the oldest event is sent to the playback sink "now".
     *
     * @param filename The [Uri] of the recording that will be streamed.
     */
    suspend fun streamRecording(filename: Uri) = playbackStreamProvider.resolve(filename).use { file ->
        // time "now" is the offset being used during playback
        val playbackNow = timeProvider.currentMillis - file.header.startMillis
        // Each clock gets its own offset that maps the recorded start onto now. For example, a
        // recording that started at 1,000 ms with the clock now at 5,000 gives playbackNow 4,000.
        val playbackNowNanos = timeProvider.elapsedRealtimeNanos - file.header.startElapsedRealtimeNanos

        while (true) {
            // A null read means the end of the recording, and use then closes the stream.
            val data = file.readData() ?: break
            // shift the recorded timestamps by the playback offsets before delivery
            val payload = data.payloadBuilder.build(playbackNow, playbackNowNanos)
            // For example, 4,000 + 1,500 − 5,200 gives a 300 ms wait.
            val timeToWait = playbackNow + data.startOffsetMillis - timeProvider.currentMillis
            // Events that are already due are sent at once, with no delay.
            if (timeToWait > 0) {
                delay(timeToWait)
            }
            // Payloads are sent one at a time in file order, so a slow send makes every later
            // event late.
            playbackSink.send(payload)
        }
    }
}
