package app.sensor;

import engine.SensorEngineLogger;
import preconditions.Checks;

import java.util.Map;

/**
 * Forwards every log call to the registered sensor engine loggers.
 */
public final class Telemetry implements ChainableFlow {
    /**
     * Shared instance, so every caller that logs or connects through it reaches the same logger
     * list.
     */
    public static final Telemetry INSTANCE = new Telemetry();
    public final LoggerFanout listeners = new LoggerFanout();

    @Override
    public void disconnect() {
        // Removes every connected logger at once; log calls made afterwards reach no one until
        // connect runs again.
        listeners.loggers.clear();
    }

    @Override
    public void connect(SensorEngineLogger sensorEngineLogger) {
        // Checked before the add, so a null logger never enters the list that every log call
        // walks.
        Checks.checkNotNullParameter(sensorEngineLogger, "sensorEngineLogger");
        listeners.loggers.add(sensorEngineLogger);
    }

    /**
     * Every level runs the same three checks. The throwable is never checked and may be null.
     */
    @Override
    public void logVerbose(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        // logSource, message and callSiteInfo must be non-null, including an empty call-site map
        // rather than null.
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.logVerbose(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public void logDebug(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.logDebug(logSource, message, callSiteInfo, throwable);

    }

    @Override
    public void logInfo(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.logInfo(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public void logWarning(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.logWarning(logSource, message, callSiteInfo, throwable);
    }

    @Override
    public void logError(String logSource, String message, Map callSiteInfo, Throwable throwable) {
        Checks.checkNotNullParameter(logSource, "logSource");
        Checks.checkNotNullParameter(message, "message");
        Checks.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        listeners.logError(logSource, message, callSiteInfo, throwable);
    }
}
