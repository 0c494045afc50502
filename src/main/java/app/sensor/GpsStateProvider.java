/*
 * Reports the current GPS state as a GpsState value on request.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.GpsState;

public interface GpsStateProvider {
    GpsState getGpsState();
}
