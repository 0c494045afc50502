package logging;

import app.sensor.LogBroadcaster;

import java.util.Map;

/**
 * Debug log lines with their fields, handed to the engine's loggers.
 */
public final class EventLog {
    private EventLog() {
    }

    public static void debug(String tag, String message, Map fields, Throwable error) {
        LogBroadcaster.logDebug(tag, message, fields, error);
    }
}
