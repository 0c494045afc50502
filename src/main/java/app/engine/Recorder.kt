package app.engine

import android.net.Uri
import kotlinx.coroutines.flow.Flow

/** Starts and stops recording the engine's live input to a file; reports its state and failures. */
interface Recorder {
    val state: Flow<RecorderState>
    val errors: Flow<Throwable>

    fun start(uri: Uri)

    fun stop()
}
