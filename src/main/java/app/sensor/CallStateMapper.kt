package app.sensor

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps [Intent] broadcasts to the current call state and emits the state downstream.
 */
internal class CallStateMapper(
    private val downstream: FlowCollector<Int>,
    private val phoneStateSource: CellularStateSource,
) : FlowCollector<Intent> {

    override suspend fun emit(value: Intent) {
        // The intent's contents are ignored. The call state is read from the telephony manager
        // when each broadcast arrives.
        downstream.emit(phoneStateSource.telephonyManager.callState)
    }
}
