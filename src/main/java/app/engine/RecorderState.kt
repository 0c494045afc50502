package app.engine

import android.net.Uri

/** Whether the engine's input is being recorded, and where to. */
sealed class RecorderState {
    object Stopped : RecorderState()

    data class Recording(val uri: Uri) : RecorderState()
}
