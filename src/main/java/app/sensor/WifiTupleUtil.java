package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import checks.Checks;

/**
 * The Wi-Fi state that the Wi-Fi tuple collectors read, from the system's WifiManager. Network
 * names and addresses are rendered without the quotes Android puts around an SSID; the
 * placeholders Android returns when it hides them give null.
 */
public final class WifiTupleUtil implements WifiStateProvider {
    public final WifiManager wifiManager;

    public WifiTupleUtil(WifiManager wifiManager) {
        Checks.checkParameter(wifiManager, "wifiManager");
        this.wifiManager = wifiManager;
    }

    @Override
    public String getNetworkProperty(String key) {
        if (key == null || key.isEmpty() || key.equals(WifiManager.UNKNOWN_SSID) || key.equals("02:00:00:00:00:00")) {
            return null;
        }
        if (key.length() > 1 && key.startsWith("\"") && key.endsWith("\"")) {
            return key.substring(1, key.length() - 1);
        }
        return key;
    }

    /** Null while Android hands out no connection info. */
    @Override
    public Boolean isConnected() {
        WifiInfo info = getConnectionInfo();
        return info == null ? null : info.getNetworkId() != -1;
    }

    /** Whether the device supports the Wi-Fi standard (ScanResult.WIFI_STANDARD_*); false before Android 11. */
    @Override
    public boolean isFeatureEnabled(int feature) {
        return Build.VERSION.SDK_INT >= 30 && wifiManager.isWifiStandardSupported(feature);
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /** The last scan's results; empty without the location permission that scans need. */
    @Override
    public List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            return results == null ? Collections.emptyList() : results;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }
}
