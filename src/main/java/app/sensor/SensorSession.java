package app.sensor;

import kotlinx.coroutines.flow.Flow;

/**
 * Exposes a session's configuration and flow, and lets one listener be set.
 */
public interface SensorSession {
    ConfiguredState getConfig();

    Flow getFlow();

    void setListener(RequestedMode sessionListener);

    /**
     * Suspends until the session holds a state, so a recording exists (a mode has been requested
     * and configured) before the pipeline processes data for the configuration. Returns that state.
     */
    default Object createRecording(RecordingConfiguration configuration, kotlin.coroutines.Continuation<? super Object> continuation) {
        return kotlinx.coroutines.flow.FlowKt.first(getFlow(), continuation);
    }
}
