/*
 * Classifies the active network as none, wifi or a cellular generation. ConnectivityManager
 * supplies the active network and its capabilities. For a cellular transport, TelephonyManager's
 * network type code then picks the generation.
 */
package app.sensor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.dratetec.mobilesdk.sensorengine.internal.ConnectionType;

import checks.Checks;

public final class ConnectivityProvider implements ConnectionTypeProvider {
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;

    public ConnectivityProvider(ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        Checks.checkParameter(connectivityManager, "connectivityManager");
        Checks.checkParameter(telephonyManager, "telephonyManager");
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    @Override // app.sensor.ConnectionTypeProvider
    public final ConnectionType getConnectionType() {
        ConnectionType connectionType;
        Network activeNetwork = this.connectivityManager.getActiveNetwork();
        // With no active network, or no capabilities for it, NONE is returned before
        // TelephonyManager is consulted.
        if (activeNetwork == null) {
            return ConnectionType.NONE;
        }
        NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
        if (networkCapabilities == null) {
            return ConnectionType.NONE;
        }
        // Transport 0 is cellular; any other active transport is reported as wifi.
        if (networkCapabilities.hasTransport(0)) {
            // Maps TelephonyManager network type codes to a cellular generation.
            switch (this.telephonyManager.getNetworkType()) {
                // Any code not listed in these cases, including 0, falls to the default and
                // reports UNKNOWN even though the transport is cellular.
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                    connectionType = ConnectionType.CELL_2G;
                    break;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    connectionType = ConnectionType.CELL_3G;
                    break;
                case 13:
                    connectionType = ConnectionType.CELL_4G;
                    break;
                case 20:
                    connectionType = ConnectionType.CELL_5G;
                    break;
                default:
                    connectionType = ConnectionType.UNKNOWN;
                    break;
            }
        } else {
            // For example, an ethernet connection also reports WIFI here, because only the
            // cellular transport is told apart.
            connectionType = ConnectionType.WIFI;
        }
        return connectionType;
    }
}
