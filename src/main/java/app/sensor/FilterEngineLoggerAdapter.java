package app.sensor;

import com.talvario.FilterEngine.FilterEngineLogger;

import support.CoreUtils;

public final class FilterEngineLoggerAdapter implements FilterEngineLogger {
    // The trailing 12 is the default-argument mask of the logging helpers.
    @Override
    public final void logFilterEngine(int level, String message) {
        // A null message is dropped without logging.
        if (message != null) {
            // Level 1 maps to error, 2 to warning and 3 to info; any other level, including 0,
            // logs as debug.
            if (level != 1) {
                if (level != 2) {
                    LogCategory category = LogCategory.ENGINE;
                    if (level != 3) {
                        CoreUtils.logDebug(category, "FilterEngineLogger", message, null, 12);
                    } else {
                        CoreUtils.logInfo(category, "FilterEngineLogger", message, null, 12);
                    }
                } else {
                    CoreUtils.logWarning(LogCategory.ENGINE, "FilterEngineLogger", message, null, null, 12);
                }
            } else {
                CoreUtils.logError(LogCategory.ENGINE, "FilterEngineLogger", message, null, null, 12);
            }
        }
    }
}
