/*
 * Exposes one getter for a heartbeat's additional-info section.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatInfoProvider {
    HeartbeatData.HeartbeatAdditionalInfo getAdditionalInfo();
}
