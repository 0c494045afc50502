/*
 * Holds one shared DelayUntilStartConfig, built with StartDelayMode.B when the class loads.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StartDelayMode;

public abstract class EngineDefaults {
    public static final DelayUntilStartConfig defaults;

    static {
        defaults = new DelayUntilStartConfig(StartDelayMode.B);
    }
}
