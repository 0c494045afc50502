/*
 * Holds the latest RecordingConfiguration set through handleEvent and serves it from getState. If
 * getState is called before any event has arrived, it logs a warning and returns DEFAULT_CONFIG.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;

public final class ConfigHolder implements EventHandler, StateProvider {
    public static final RecordingConfiguration DEFAULT_CONFIG = new RecordingConfiguration(PipelineConfig.B, false, true, false, SinkKind.BUFFER);
    public RecordingConfiguration config;

    @Override
    public final RecordingConfiguration getState() {
        RecordingConfiguration config = this.config;
        // A null config means handleEvent has not run yet; the read still succeeds with the
        // default.
        if (config == null) {
            Telemetry.INSTANCE.logWarning(ConfigHolder.class.getSimpleName(), "Unexpected config read", kotlin.collections.MapsKt.emptyMap(), null);
            config = DEFAULT_CONFIG;
        }

        return config;
    }

    @Override
    public final void handleEvent(RecordingConfiguration config) {
        this.config = config;
    }
}
