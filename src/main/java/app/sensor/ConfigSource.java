/*
 * Supplies the current ConfigTuple on demand.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.ConfigTuple;

public interface ConfigSource {
    ConfigTuple getConfig();
}
