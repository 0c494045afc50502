package com.dratetec.mobilesdk.sensorengine.internal

import android.telephony.TelephonyManager
import kotlin.coroutines.Continuation

/**
 * Scan step of the phone-call value: off-hook means in a call (1), idle means not (0), and ringing
 * keeps the value before it.
 */
internal class PhoneStateAccumulator(
    arity: Int,
    continuation: Continuation<*>?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(previous: Any?, callState: Any?): Any? = when (callState as Int) {
        TelephonyManager.CALL_STATE_OFFHOOK -> 1
        TelephonyManager.CALL_STATE_IDLE -> 0
        else -> previous
    }
}
