package app.sensor

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import sensorengine.SensorEngineSdkConfiguration

/**
 * The Bluetooth wake-up (engine stage 5): while the configuration turns it on (WakeupFlagsMapper),
 * each Bluetooth connection change after which a headset or audio device is connected
 * ([bluetoothConnection]) wakes the engine the way the wake-up geofence's exit does: a broadcast of
 * ACTION_START_FOREGROUND to RecordingServiceStarterReceiver, which starts the recording service.
 */
internal class WakeupBluetoothConnectivityManager(
    private val context: Context,
    private val broadcastFlow: FlowCombiner,
    private val sdkConfiguration: SensorEngineSdkConfiguration,
    private val bluetoothConnection: FeatureToggle,
) : SuspendTask2 {
    override suspend fun execute(): Unit {
        flow { sdkConfiguration.configurationFlow().collect(WakeupFlagsMapper(this)) }
            .distinctUntilChanged()
            .collectLatest { enabled -> if (enabled == true) connectionChanges().collect { wakeUpIfConnected() } }
        awaitCancellation()
    }

    /** The connection-state broadcasts of the Bluetooth adapter (the component's broadcast flow), received while collected. */
    private fun connectionChanges() = broadcastFlow.combine(SystemBroadcastAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))

    private fun wakeUpIfConnected() {
        if (!bluetoothConnection.isEnabled) return
        LogBroadcaster.logDebug(WakeupBluetoothConnectivityManager::class.java.simpleName, "Bluetooth wake-up")
        context.sendBroadcast(Intent(RecordingServiceStarterReceiver.ACTION_START_FOREGROUND).setClass(context, RecordingServiceStarterReceiver::class.java))
    }
}
