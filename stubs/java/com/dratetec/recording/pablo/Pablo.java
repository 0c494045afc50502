package com.dratetec.recording.pablo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for com.dratetec.recording.pablo.Pablo, the Java face of the native recording library
 * (libpablo.so), which no registry serves. It runs no models: it takes the samples the app feeds
 * and, when the config asks for down-sampling, keeps a sample of a channel only when at least the
 * channel's period (seconds) has passed since the last one kept. A kept sensor sample goes back to
 * the delegate; what it keeps is counted per channel, and flush() hands the counts to the logger.
 */
public class Pablo {
    private static int logLevel;
    private static PabloLogger logger;

    private Config config;
    private final PabloDelegate delegate;
    private final Map<String, Double> lastKept = new HashMap<>();
    final Map<String, Integer> kept = new HashMap<>();
    private boolean deleted;

    public Pablo(Config config, PabloDelegate delegate) {
        this.config = config;
        this.delegate = delegate;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogger(PabloLogger pabloLogger) {
        logger = pabloLogger;
    }

    public synchronized void setConfig(Config config) {
        this.config = config;
    }

    public void processAccelerometer(double time, float x, float y, float z) {
        if (keep("accelerometer", time, config.accelerometerDownsamplingPeriod)) {
            delegate.onAccelerometer(time, x, y, z);
        }
    }

    public void processGravity(double time, float x, float y, float z) {
        if (keep("gravity", time, config.gravityDownsamplingPeriod)) {
            delegate.onGravity(time, x, y, z);
        }
    }

    public void processGyroscope(double time, float x, float y, float z) {
        if (keep("gyroscope", time, config.gyroscopeDownsamplingPeriod)) {
            delegate.onGyroscope(time, x, y, z);
        }
    }

    public void processRawMagnetometer(double time, float x, float y, float z, int accuracy, int computedBias, float xBias, float yBias, float zBias) {
        if (keep("raw_magnetometer", time, config.rawMagnetometerDownsamplingPeriod)) {
            delegate.onRawMagnetometer(time, x, y, z, accuracy, computedBias, xBias, yBias, zBias);
        }
    }

    public void processPressure(double time, float pressure) {
        if (keep("pressure", time, config.pressureDownsamplingPeriod)) {
            delegate.onPressure(time, pressure);
        }
    }

    public void processQuaternion(double time, float w, float x, float y, float z) {
        if (keep("quaternion", time, config.quaternionDownsamplingPeriod)) {
            delegate.onQuaternion(time, w, x, y, z);
        }
    }

    public void processActivity(double time, double automotive, double biking, double onFoot, double stationary, double other) {
        keep("activity", time, 0.0);
    }

    public void processGps(double time, double speed, double latitude, double longitude, double horizontalAccuracy, double altitude, double course) {
        keep("gps", time, 0.0);
    }

    public void processTrackingState(double time, String state) {
        keep("tracking_state", time, 0.0);
    }

    public void processInfraction(double time, String type, double value) {
        keep("infraction", time, 0.0);
    }

    public synchronized void flush() {
        if (logger != null && logLevel >= 2) {
            logger.log(2, "pablo kept " + kept);
        }
    }

    public synchronized void delete() {
        deleted = true;
        lastKept.clear();
    }

    /** Whether the sample is kept (and counted); a kept sensor sample goes back to the delegate. */
    private synchronized boolean keep(String channel, double time, double period) {
        if (deleted) {
            return false;
        }
        Double last = lastKept.get(channel);
        if (config.performDownsampling && last != null && time - last < period) {
            return false;
        }
        lastKept.put(channel, time);
        kept.merge(channel, 1, Integer::sum);
        return delegate != null;
    }
}
