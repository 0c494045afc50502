package com.talvario.sdk.sensorflow;

import android.content.Context;
import android.os.Handler;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.sensorflowinterface.SensorFlow;
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for com.talvario.sdk.sensorflow.SensorFlowImpl, the sensor-flow library that no
 * registry serves. Of its algorithms only the "brakes" one is given, in plain form: between two
 * location fixes whose speed drops by at least HARD_BRAKE_MPS2 metres per second per second
 * (remote config "hard_brake_threshold_mps2" overrides it), it hands the delegate a
 * "hard_brake_evt" output with the time (epoch seconds) of the later fix, the deceleration in g as
 * severity, and a new id. Other readings are only counted. The models that a remote config lists
 * under "models" ([{"type","name","version"}, ...]) are asked of the delegate, each once, to be
 * downloaded into the files directory's sensorflow/models as name-version.
 */
public class SensorFlowImpl implements SensorFlow {
    public static final double HARD_BRAKE_MPS2 = 3.0;
    private static final double G = 9.80665;

    private SensorFlowDelegate delegate;
    private SensorFlowLogger logger;
    private SensorFlowLogLevel logLevel = SensorFlowLogLevel.INFO;
    private double threshold = HARD_BRAKE_MPS2;
    private final Set sensorTypes = new HashSet();
    private long readings;
    private double lastTime = Double.NaN;
    private double lastSpeed = Double.NaN;
    private boolean released;
    private java.io.File modelDirectory;
    private final Set<String> requestedModels = new HashSet<>();

    @Override
    public synchronized void init(Context context, Handler handler, SensorFlowLogLevel logLevel, SensorFlowLogger logger, SensorFlowDelegate delegate, FilterEngineIF filterEngine) {
        this.logLevel = logLevel;
        this.logger = logger;
        this.delegate = delegate;
        this.modelDirectory = new java.io.File(context.getFilesDir(), "sensorflow/models");
        this.released = false;
        log(SensorFlowLogLevel.INFO, "initialized");
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }

    @Override
    public synchronized void setLogLevel(SensorFlowLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public synchronized void setRemoteConfig(Map config) {
        Object value = config.get("hard_brake_threshold_mps2");
        if (value instanceof Number) {
            threshold = ((Number) value).doubleValue();
        }
        Object models = config.get("models");
        if (models instanceof java.util.List && delegate != null) {
            for (Object model : (java.util.List) models) {
                Map descriptor = (Map) model;
                String type = String.valueOf(descriptor.get("type"));
                String name = String.valueOf(descriptor.get("name"));
                String version = String.valueOf(descriptor.get("version"));
                if (requestedModels.add(type + "/" + name + "/" + version)) {
                    delegate.requestModelServiceDownload(requestedModels.size(), type, name, version, modelDirectory.getPath(), name + "-" + version);
                }
            }
        }
    }

    @Override
    public synchronized void onSensorCollectionChanged(Set types) {
        sensorTypes.clear();
        sensorTypes.addAll(types);
    }

    @Override
    public void onModelServiceDownloadCompleted(int requestId, boolean success) {
        log(SensorFlowLogLevel.INFO, "model download " + requestId + " success=" + success);
    }

    @Override
    public synchronized void addAccelerometer(double time, double x, double y, double z) {
        readings++;
    }

    @Override
    public synchronized void addUserAcceleration(double time, double x, double y, double z) {
        readings++;
    }

    @Override
    public synchronized void addGyroscope(double time, double x, double y, double z) {
        readings++;
    }

    @Override
    public synchronized void addMagnetometer(double time, double x, double y, double z) {
        readings++;
    }

    @Override
    public synchronized void addPressure(double time, double pressure) {
        readings++;
    }

    @Override
    public synchronized void addQuaternion(double time, double w, double x, double y, double z) {
        readings++;
    }

    @Override
    public void addLocation(double time, double latitude, double longitude, double accuracy, double altitude, double speed, double bearing, double verticalAccuracy, double speedAccuracy, double bearingAccuracy, boolean isRaw) {
        Map<String, Object> event = null;
        synchronized (this) {
            readings++;
            if (released || speed < 0) {
                return;
            }
            if (!Double.isNaN(lastTime) && time > lastTime) {
                double deceleration = (lastSpeed - speed) / (time - lastTime);
                if (deceleration >= threshold) {
                    event = new HashMap<>();
                    event.put("time", time);
                    event.put("severity", deceleration / G);
                    event.put("id", UUID.randomUUID().toString());
                }
            }
            lastTime = time;
            lastSpeed = speed;
        }
        if (event != null && delegate != null) {
            delegate.onSensorFlowOutput("brakes", "hard_brake_evt", event, false);
        }
    }

    @Override
    public synchronized void release() {
        released = true;
        lastTime = Double.NaN;
        lastSpeed = Double.NaN;
    }

    private void log(SensorFlowLogLevel level, String message) {
        if (logger != null && level.ordinal() >= logLevel.ordinal()) {
            logger.logSensorFlow(level, "SensorFlowImpl", message);
        }
    }
}
