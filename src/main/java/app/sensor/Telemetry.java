/*
 * Keeps one LoggerFanout per instance and passes each log call to it after checking that the
 * source, message and call-site map are non-null. connect adds a logger to the fanout's list, and
 * disconnect clears the list, removing every logger at once. The five log methods differ only in
 * which fanout level method they call.
 */
package app.sensor;

import sensorengine.SensorEngineLogger;
import preconditions.Checks;

import java.util.Map;

/**
 * Forwards every log call to the registered sensor engine loggers.
 */
public final class Telemetry {
    /**
     * INSTANCE is the shared entry point, but the class keeps its implicit public constructor, so
     * other instances with their own fanout can also exist.
     */
    public static final Telemetry INSTANCE = new Telemetry();
    public final LoggerFanout listeners = new LoggerFanout();

    public void disconnect() {
        // No method removes a single logger; after this call, loggers must be connected again
        // before anything is logged.
        listeners.loggers.clear();
    }

    public void connect(SensorEngineLogger sensorEngineLogger) {
        Checks.checkNotNullParameter(sensorEngineLogger, "sensorEngineLogger");
        listeners.loggers.add(sensorEngineLogger);
    }

    /**
     * throwable is not checked and reaches the fanout as given, null included.
     */
    public void logVerbose(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.verbose(logSource, message, callSiteInfo, throwable);
    }

    public void logDebug(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.debug(logSource, message, callSiteInfo, throwable);

    }

    public void logInfo(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.info(logSource, message, callSiteInfo, throwable);
    }

    public void logWarning(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.warning(logSource, message, callSiteInfo, throwable);
    }

    public void logError(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.error(logSource, message, callSiteInfo, throwable);
    }
}
