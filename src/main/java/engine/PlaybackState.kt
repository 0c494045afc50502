package engine

import android.net.Uri

/** Whether a recording is being replayed, and which. */
sealed class PlaybackState {
    object Stopped : PlaybackState()

    data class Playing(val filename: Uri) : PlaybackState()
}
