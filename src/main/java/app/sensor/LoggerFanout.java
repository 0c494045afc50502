/*
 * Sends each log call to every connected SensorEngineLogger, in connection order. connect adds one
 * logger, and disconnect removes all of them. With no logger connected, a log call only checks its
 * arguments.
 */
package app.sensor;

import java.util.LinkedHashSet;
import java.util.Map;

import sensorengine.SensorEngineLogger;
import support.CoreUtils;

public final class LoggerFanout implements ChainableFlow {
    /**
     * LinkedHashSet keeps connection order and ignores a logger that is connected twice, so each
     * logger gets one copy of every message.
     */
    public final LinkedHashSet<SensorEngineLogger> loggers = new LinkedHashSet<>();

    @Override
    public final void verbose(String logSource, String message, Map callSiteInfo, Throwable e) {
        // logSource, message and callSiteInfo must be non-null in every level method. The
        // throwable may be null and is passed on unchanged.
        CoreUtils.checkNotNullParameter(logSource, "logSource");
        CoreUtils.checkNotNullParameter(message, "message");
        CoreUtils.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        // Exceptions from a logger are not caught, so one that throws stops delivery to the
        // loggers after it.
        for (SensorEngineLogger logger : this.loggers) {
            logger.verbose(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void debug(String logSource, String message, Map callSiteInfo, Throwable e) {
        CoreUtils.checkNotNullParameter(logSource, "logSource");
        CoreUtils.checkNotNullParameter(message, "message");
        CoreUtils.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (SensorEngineLogger logger : this.loggers) {
            logger.debug(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void info(String logSource, String message, Map callSiteInfo, Throwable e) {
        CoreUtils.checkNotNullParameter(logSource, "logSource");
        CoreUtils.checkNotNullParameter(message, "message");
        CoreUtils.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (SensorEngineLogger logger : this.loggers) {
            logger.info(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void warning(String logSource, String message, Map callSiteInfo, Throwable e) {
        CoreUtils.checkNotNullParameter(logSource, "logSource");
        CoreUtils.checkNotNullParameter(message, "message");
        CoreUtils.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (SensorEngineLogger logger : this.loggers) {
            logger.warning(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void error(String logSource, String message, Map callSiteInfo, Throwable e) {
        CoreUtils.checkNotNullParameter(logSource, "logSource");
        CoreUtils.checkNotNullParameter(message, "message");
        CoreUtils.checkNotNullParameter(callSiteInfo, "callSiteInfo");
        for (SensorEngineLogger logger : this.loggers) {
            logger.error(logSource, message, callSiteInfo, e);
        }
    }

    @Override
    public final void connect(SensorEngineLogger sensorEngineLogger) {
        CoreUtils.checkNotNullParameter(sensorEngineLogger, "sensorEngineLogger");
        // Adding a logger that is already connected changes neither the order nor the count.
        this.loggers.add(sensorEngineLogger);
    }

    @Override
    public final void disconnect() {
        // Removes every logger at once. Later log calls reach nobody until connect is called
        // again.
        this.loggers.clear();
    }
}
