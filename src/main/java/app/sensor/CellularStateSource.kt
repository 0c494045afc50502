package app.sensor

import android.telephony.TelephonyManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The phone wrapper: the telephony call state (TelephonyManager.CALL_STATE_*), read on every
 * PHONE_STATE broadcast ([observe]) or every given number of milliseconds ([observeSince]). From
 * API 31 (isAtLeastS) the call state needs READ_PHONE_STATE: it is requested first when missing, and
 * without it nothing is emitted.
 */
class CellularStateSource(
    val broadcastFlow: FlowCombiner,
    val telephonyManager: TelephonyManager,
    val buildMaster: DeviceInfo,
    val permissionChecker: PermissionChecker2,
    val permissionsRequester: TagFileUploader,
) : FlowSource5 {

    override fun observe(): Flow<Any?> = flow {
        if (mayReadCallState()) {
            @Suppress("UNCHECKED_CAST")
            emitAll(FlowMapper(broadcastFlow.combine(SystemBroadcastAction.PHONE_STATE), this@CellularStateSource, 2) as Flow<Any?>)
        }
    }

    override fun observeSince(timestamp: Long): Flow<Any?> = flow {
        if (mayReadCallState()) {
            while (true) {
                emit(telephonyManager.callState)
                delay(timestamp)
            }
        }
    }

    private suspend fun mayReadCallState(): Boolean {
        if (!buildMaster.isAtLeastS || permissionChecker.isGranted(READ_PHONE_STATE)) return true
        permissionsRequester.uploadFiles(listOf(READ_PHONE_STATE))
        return permissionChecker.isGranted(READ_PHONE_STATE)
    }

    private companion object {
        const val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
    }
}
