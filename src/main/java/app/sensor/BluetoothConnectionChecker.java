/*
 * Reports, as a feature toggle, whether Bluetooth audio is active. isEnabled is true only when an
 * adapter exists, it is switched on, and the headset or A2DP profile reports STATE_CONNECTED.
 */
package app.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

public final class BluetoothConnectionChecker implements FeatureToggle {
    public final BluetoothAdapter adapter;

    public BluetoothConnectionChecker(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isEnabled() {

        boolean enabled = false;

        if (adapter != null) {

            if (adapter.isEnabled()) {

                // The A2DP state is queried only when the headset profile is not connected,
                // because || short-circuits.
                if( adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED )

                enabled = true;
            }
        }

        return enabled;
    }
}
