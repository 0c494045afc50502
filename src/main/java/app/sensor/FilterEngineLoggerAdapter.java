/*
 * Routes filter engine log messages to LogBroadcaster under the FilterEngineLogger tag, choosing
 * the severity from the numeric level.
 */
package app.sensor;

import com.talvario.FilterEngine.FilterEngineLogger;

import support.CoreUtils;

public final class FilterEngineLoggerAdapter implements FilterEngineLogger {
    // The trailing 12 is the default-argument mask of the logging helpers.
    @Override
    public final void logFilterEngine(int level, String message) {
        // Null messages are dropped. Level 1 logs as error, 2 as warning and 3 as info. Any other
        // level, including 0 or a negative number, logs as debug.
        if (message != null) {
            if (level != 1) {
                if (level != 2) {
                    LogCategory category = LogCategory.ENGINE;
                    if (level != 3) {
                        LogBroadcaster.logDebug("FilterEngineLogger", message);
                    } else {
                        LogBroadcaster.logInfo("FilterEngineLogger", message);
                    }
                } else {
                    LogBroadcaster.logWarning("FilterEngineLogger", message);
                }
            } else {
                LogBroadcaster.logError("FilterEngineLogger", message);
            }
        }
    }
}
