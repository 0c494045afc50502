package sensorengine;

import java.util.Map;

/**
 * A logger that the host SDK connects to the sensor engine; the engine's Telemetry forwards every
 * log call to each connected logger.
 */
public interface SensorEngineLogger {
    void verbose(String logSource, String message, Map callSiteInfo, Throwable e);

    void debug(String logSource, String message, Map callSiteInfo, Throwable e);

    void info(String logSource, String message, Map callSiteInfo, Throwable e);

    void warning(String logSource, String message, Map callSiteInfo, Throwable e);

    void error(String logSource, String message, Map callSiteInfo, Throwable e);
}
