package logging;

import app.sensor.LogBroadcaster;

import java.util.Map;

/**
 * Logs that setting up the recording engine's models failed; the engine goes on without them.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logFailure(LogBroadcaster broadcaster, Map fields) {
        LogBroadcaster.logError(LogHelper.class.getSimpleName(), "Pablo models setup failed", fields, null);
    }
}
