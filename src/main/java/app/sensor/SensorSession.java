package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes a session's configuration and flow, and lets one listener be set.
 */
public interface SensorSession {
    ConfiguredState getConfig();

    Flow getFlow();

    void setListener(RequestedMode sessionListener);
}
