/*
 * Routes log lines from the sensor-flow logger interface to LogBroadcaster at the matching level.
 */
package app.sensor;

import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import kotlin.text.StringsKt;

import support.Checks;

public final class SensorFlowLogBridge implements SensorFlowLogger {
    @Override
    public void logSensorFlow(SensorFlowLogLevel level, String tag, String message) {
        Checks.checkParameter(level, "level");
        Checks.checkParameter(tag, "tag");
        Checks.checkParameter(message, "message");
        // isBlank covers empty and whitespace-only tags, and both get the fixed fallback tag.
        if (StringsKt.isBlank(tag)) {
            tag = "LogItSensorFlowLogger";
        }
        switch (level) {
            case DEBUG:
                LogBroadcaster.logDebug(tag, message);
                break;
            case INFO:
                LogBroadcaster.logInfo(tag, message);
                break;
            case WARNING:
                LogBroadcaster.logWarning(tag, message);
                break;
            case ERROR:
                LogBroadcaster.logError(tag, message);
                break;
            // Any level other than the four handled ones is dropped without logging.
            default:
                break;
        }
    }
}
