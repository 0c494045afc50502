package engine

import android.net.Uri
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** Starts and stops the replay of a recording; reports its state and its failures. */
interface PlaybackController {
    val state: StateFlow<PlaybackState>
    val events: SharedFlow<Throwable>

    fun play(filename: Uri)

    fun stop()
}
