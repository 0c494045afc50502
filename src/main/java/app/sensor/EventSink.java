/*
 * Receives log output as plain events, parameter maps, error messages or single key-value pairs.
 */
package app.sensor;

import java.util.Map;

public interface EventSink {
    void logEvent(String event);

    void logEventWithParams(Map<String, ? extends Object> params);

    void logError(String message);

    void logValue(String key, Object value);
}
