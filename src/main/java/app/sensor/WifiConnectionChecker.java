/*
 * Reports readiness only when Wi-Fi is enabled and the current connection info carries a network
 * id other than -1.
 */
package app.sensor;

import android.net.wifi.WifiManager;

public final class WifiConnectionChecker implements ReadinessCheck {

    public final WifiManager wifiManager;

    public WifiConnectionChecker(WifiManager wifiManager) {
        checks.Checks.requireParameter(wifiManager, "wifiManager");
        this.wifiManager = wifiManager;
    }

    @Override
    public final boolean isReady() {
        boolean enabled;
        // Locking on this serializes concurrent calls; connection info is not read when Wi-Fi is
        // disabled.
        synchronized (this) {
            enabled = this.wifiManager.isWifiEnabled()
                    && this.wifiManager.getConnectionInfo().getNetworkId() != -1;
        }
        return enabled;
    }
}
