package app.sensor;

/**
 * The part of the SDK a log line comes from.
 */
public enum LogCategory {
    ENGINE
}
