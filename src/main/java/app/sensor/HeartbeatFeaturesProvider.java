/*
 * Supplies the on-phone heartbeat features as one HeartbeatOnPhoneFeatures value.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public interface HeartbeatFeaturesProvider {
    HeartbeatData.HeartbeatOnPhoneFeatures getFeatures();
}
