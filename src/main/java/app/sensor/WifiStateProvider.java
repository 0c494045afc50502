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
}
