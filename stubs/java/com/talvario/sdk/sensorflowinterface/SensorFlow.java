package com.talvario.sdk.sensorflowinterface;

import android.content.Context;
import android.os.Handler;

import com.talvario.FilterEngine.FilterEngineIF;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the SensorFlow interface of the sensor-flow library, which no registry serves.
 * Only the members the app calls; times are epoch seconds.
 */
public interface SensorFlow {
    void init(Context context, Handler handler, SensorFlowLogLevel logLevel, SensorFlowLogger logger, SensorFlowDelegate delegate, FilterEngineIF filterEngine);

    String getVersion();

    void setLogLevel(SensorFlowLogLevel logLevel);

    void setRemoteConfig(Map config);

    void onSensorCollectionChanged(Set sensorTypes);

    void onModelServiceDownloadCompleted(int requestId, boolean success);

    void addAccelerometer(double time, double x, double y, double z);

    void addUserAcceleration(double time, double x, double y, double z);

    void addGyroscope(double time, double x, double y, double z);

    void addMagnetometer(double time, double x, double y, double z);

    void addPressure(double time, double pressure);

    void addQuaternion(double time, double w, double x, double y, double z);

    void addLocation(double time, double latitude, double longitude, double accuracy, double altitude, double speed, double bearing, double verticalAccuracy, double speedAccuracy, double bearingAccuracy, boolean isRaw);

    void release();
}
