package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Intent
import app.sensor.AndroidDisplayState
import app.sensor.DisplayStateFlow
import kotlin.coroutines.Continuation

/**
 * Scan step of the display state: on each screen broadcast the display state is read again;
 * USER_PRESENT marks the user present (unlocked), SCREEN_OFF marks them gone, and SCREEN_ON keeps
 * what was known before.
 */
internal class DisplayStateMapper(
    private val owner: DisplayStateFlow,
    continuation: Continuation<*>?,
) : suspend (AndroidDisplayState, Any?) -> AndroidDisplayState {
    override suspend fun invoke(state: AndroidDisplayState, value: Any?): AndroidDisplayState {
        val userPresent = when ((value as Intent).action) {
            Intent.ACTION_USER_PRESENT -> true
            Intent.ACTION_SCREEN_OFF -> false
            else -> state.userPresent
        }
        return AndroidDisplayState(owner.displayState, userPresent)
    }
}
