package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationPermissionLevel;

/**
 * Tells how precise the location the app may read is (the location accuracy state).
 */
public interface LocationPermissionSource {
    LocationPermissionLevel getSensorSource();
}
