/*
 * Maps each integer call-state code polled from telephony to the matching TelephoneTuple.CallState
 * and emits that enum value downstream.
 */
package app.sensor

import android.telephony.TelephonyManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.TelephoneTuple
import kotlinx.coroutines.flow.FlowCollector

/** Turns a polled telephony call state code into its [TelephoneTuple.CallState]. */
internal class TransformCollector(
    private val downstream: FlowCollector<Any?>,
    private val source: PhoneStateSource,
) : FlowCollector<Any?> {
    /**
     * The value must be a non-null Int or the cast throws; any code other than idle, ringing or
     * off-hook becomes UNKNOWN.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (value as Int) {
                TelephonyManager.CALL_STATE_IDLE -> TelephoneTuple.CallState.IDLE
                TelephonyManager.CALL_STATE_RINGING -> TelephoneTuple.CallState.RINGING
                TelephonyManager.CALL_STATE_OFFHOOK -> TelephoneTuple.CallState.OFFHOOK
                else -> TelephoneTuple.CallState.UNKNOWN
            },
        )
    }
}
