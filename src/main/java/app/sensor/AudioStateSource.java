/*
 * Bundles the audio manager, Bluetooth adapter, permission checker and device info that an
 * AudioStateCollector reads. Each request becomes a flow driven by that collector and started with
 * the given time.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.media.AudioManager;

import com.dratetec.mobilesdk.sensorengine.internal.AudioStateCollector;
import util.Checks;

public final class AudioStateSource implements FlowProvider3 {
    public final AudioManager audioManager;
    public final BluetoothAdapter bluetoothAdapter;
    public final DeviceInfo buildMaster;
    public final PermissionChecker2 permissionChecker;

    public AudioStateSource(AudioManager audioManager, BluetoothAdapter bluetoothAdapter, PermissionChecker2 permissionChecker, DeviceInfo buildMaster) {
        Checks.checkNotNullParameter(audioManager, "audioManager");
        Checks.checkNotNullParameter(permissionChecker, "permissionChecker");
        Checks.checkNotNullParameter(buildMaster, "buildMaster");
        this.audioManager = audioManager;
        // Unlike the other three dependencies, the adapter is not null-checked, so a null adapter
        // is accepted.
        this.bluetoothAdapter = bluetoothAdapter;
        this.permissionChecker = permissionChecker;
        this.buildMaster = buildMaster;
    }

    @Override // app.sensor.FlowProvider3
    public kotlinx.coroutines.flow.Flow flowAt(long time) {
        // FlowKt.flow builds a cold flow, so the collector body runs anew for each collection.
        return kotlinx.coroutines.flow.FlowKt.flow(new AudioStateCollector(this, time, null));
    }
}
