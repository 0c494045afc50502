package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.HeartbeatType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatDataFactory {
    /**
     * The timestamp is passed as a String, not a number.
     */
    HeartbeatData create(HeartbeatType eventType, HeartbeatExtras extras, String timestamp);
}
