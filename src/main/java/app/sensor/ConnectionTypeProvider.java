/*
 * Reports the device's current network connection type as a ConnectionType value.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ConnectionType;

public interface ConnectionTypeProvider {
    ConnectionType getConnectionType();
}
