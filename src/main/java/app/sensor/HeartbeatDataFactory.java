/*
 * Declares building heartbeat data from a reason, processing options and a timestamp string.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatReason;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatDataFactory {
    HeartbeatData create(HeartbeatReason eventType, ProcessingOptions extras, String timestamp);
}
