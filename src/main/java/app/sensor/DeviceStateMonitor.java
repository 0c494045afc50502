/*
 * Produces a cold flow of device state from the power and keyguard managers held here, using
 * DeviceStateProducer with the requested interval.
 */
package app.sensor;

import android.app.KeyguardManager;
import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.DeviceStateProducer;

import kotlinx.coroutines.flow.Flow;

import checks.Checks;

public final class DeviceStateMonitor implements WindowedFlowProvider {

    public final PowerManager powerManager;

    public final KeyguardManager keyguardManager;

    public DeviceStateMonitor(PowerManager powerManager, KeyguardManager keyguardManager) {
        Checks.checkNotNullParameter(powerManager, "powerManager");
        Checks.checkNotNullParameter(keyguardManager, "keyguardManager");
        this.powerManager = powerManager;
        this.keyguardManager = keyguardManager;
    }

    @Override
    public final Flow flowFor(long interval) {
        // The flow is cold, so the producer block starts again for each collector, and nothing is
        // read from either manager until collection begins.
        return kotlinx.coroutines.flow.FlowKt.flow(new DeviceStateProducer(this, interval, null));
    }
}
