/*
 * Supplies the current PermissionChangeResult on request, without suspending.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PermissionChangeResult;

public interface ConfigProvider {
    PermissionChangeResult getConfig();
}
