package app.sensor;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * isConnected returns a boxed Boolean, so callers must handle null.
 */
public interface WifiStateProvider {
    String getNetworkProperty(String key);

    Boolean isConnected();

    boolean isFeatureEnabled(int feature);

    WifiInfo getConnectionInfo();

    boolean isWifiEnabled();

    List<ScanResult> getScanResults();

    /** The connected network's signal strength in dBm, or null without connection info. */
    default Integer rssi() {
        WifiInfo info = getConnectionInfo();
        return info == null ? null : info.getRssi();
    }

    /** The connected network's channel number, from its frequency in MHz; null when unknown. */
    default Integer channel() {
        WifiInfo info = getConnectionInfo();
        if (info == null) return null;
        int mhz = info.getFrequency();
        if (mhz == 2484) return 14;
        if (mhz >= 2412 && mhz < 2484) return (mhz - 2407) / 5;
        if (mhz >= 5955 && mhz <= 7115) return (mhz - 5950) / 5;
        if (mhz >= 4910 && mhz < 5000) return (mhz - 4000) / 5;
        if (mhz >= 4910 && mhz <= 5895) return (mhz - 5000) / 5;
        return null;
    }
}
