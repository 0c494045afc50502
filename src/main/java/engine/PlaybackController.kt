package engine

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/** Starts and stops the replay of a recording; reports its state and its failures. */
interface PlaybackController : engineapi.PlaybackSource {
    val state: Flow<PlaybackState>
    val events: SharedFlow<Throwable>

    fun play(filename: Uri)

    fun stop()
}
