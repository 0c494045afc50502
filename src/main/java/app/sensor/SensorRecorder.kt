/*
 * Records timestamped payloads to a stream opened from a URI while the recorder is in the
 * recording state. start and stop only change a shared state flow. refresh, run on a dispatcher
 * from the flow provider, watches that state and runs one session per recording state. Each
 * session writes a header and then every buffered payload until the state changes. accept never
 * suspends, so payloads land in a bounded buffer, and session failures are logged and published on
 * the error flow.
 */
package app.sensor

import android.net.Uri
import app.engine.Recorder
import app.engine.RecorderState
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class SensorRecorder(private val recorderStreamProvider: RecordingOpener,
                     private val dispatcherProvider: FlowProvider,
                     private val timeProvider: ClockSource,
                     private val sensorEngineConfiguration: InternalEngineConfiguration): Recorder, RecordingLifecycle, PayloadSink, engineapi.RecorderState {
    private val stateFlow: MutableStateFlow<RecorderState> = MutableStateFlow(RecorderState.Stopped)
    override val state: Flow<RecorderState> = stateFlow.asStateFlow()

    /**
     * With no replay or buffer, emit waits until every current subscriber takes the error, and an
     * error emitted with no subscriber is lost.
     */
    private val errorFlow: MutableSharedFlow<Throwable> = MutableSharedFlow()
    override val errors: Flow<Throwable> = errorFlow.asSharedFlow()

    /**
     * Holds up to 4096 payloads for a slow writer; when it is full the oldest are dropped, so
     * tryEmit in accept always succeeds.
     */
    private val recordedDataFlow : MutableSharedFlow<RecordedData> = MutableSharedFlow(
        extraBufferCapacity = DATA_BUFFER,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun start(uri: Uri) {
        // Outside record mode this throws IllegalArgumentException and leaves the state unchanged.
        require(sensorEngineConfiguration.playbackMode == RecordingMode.RECORD) {
            "Recording mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }
        this.startRecording(uri)
    }

    override fun accept(data: Payload) {
        // The payload is stamped on arrival; with no session collecting it is discarded, because
        // the flow keeps no replay.
        recordedDataFlow.tryEmit(RecordedData(timeProvider.getCurrentMillis(), data))
    }

    /**
     * Never returns on its own, because a state flow never completes; cancelling the caller ends
     * it.
     */
    override suspend fun refresh() {
        withContext(dispatcherProvider.gyroscopeFlow) {
            refreshState()
        }
    }

    // Runs one recording session per recording state; a state change cancels the running session.
    private suspend fun refreshState() {
        // collectLatest cancels the running session on a state change, so start(a) followed by
        // stop closes a's stream.
        stateFlow.collectLatest { state ->
            if (state is RecorderState.Recording) {
                recordSession(state.uri)
            }
        }
    }

    override fun stop() {
        require(sensorEngineConfiguration.playbackMode == RecordingMode.RECORD) {
            "Recording mode was expected, was ${sensorEngineConfiguration.playbackMode}"
        }
        stopRecording()
    }

    private fun stopRecording() {
        stateFlow.value = RecorderState.Stopped
    }

    private fun startRecording(uri: Uri) {
        stateFlow.value = RecorderState.Recording(uri)
    }

    // Writes recorded data to the stream until cancelled; the stream is closed on exit.
    @Throws(IOException::class)
    suspend fun openStream(uri: Uri): Nothing {
        // The header pairs wall-clock and elapsed-realtime readings taken when the stream is
        // opened.
        val recordingHeader = RecordingHeader(timeProvider.getCurrentMillis(),
            timeProvider.getElapsedRealtimeNanos())
        val recordingStream = recorderStreamProvider.openRecording(uri, recordingHeader)

        // use closes the stream on cancellation or on a write failure; collect never completes, so
        // this function exits only by exception.
        recordingStream.use {
            recordedDataFlow.collect(it::write)
        }
    }

    private suspend fun recordSession(uri: Uri) {
        try {
            LogBroadcaster.logDebug(SensorRecorder::class.java.simpleName, "record", mapOf("uri" to uri.toString()), null)

            openStream(uri)

        } catch (cancelled : CancellationException) {
            LogBroadcaster.logDebug(this::class.java.simpleName, "record cancelled", mapOf("uri" to uri.toString()), null)
        } catch (error: Throwable) {
            LogBroadcaster.logError(this::class.java.simpleName, "Sensor Recording failure", mapOf("file_uri" to uri.toString()), error)
            // Suspends until the current error subscribers receive the error, and then the finally
            // block runs.
            this.errorFlow.emit(error)
        } finally {
            LogBroadcaster.logDebug(this::class.java.simpleName, "record stopped", mapOf("uri" to uri.toString()), null)
            // Every session exit, including failure, leaves the state Stopped unless a newer
            // recording has replaced it, so a fresh start call is needed to record again.
            val current = stateFlow.value
            if (current is RecorderState.Recording && current.uri == uri) {
                // compareAndSet skips the reset if start or stop changed the value after it was
                // read.
                stateFlow.compareAndSet(current, RecorderState.Stopped)
            }
        }
    }

    companion object {
        const val DATA_BUFFER = 4096
    }
}
