package app.sensor;

import java.util.Map;

/**
 * Builds FilterEngineSettings from a recording configuration plus a metadata map.
 */
public interface RecordingConfigFactory {
    FilterEngineConfigParams createSession(RecordingConfiguration configuration, Map<String, ?> metadata);
}
