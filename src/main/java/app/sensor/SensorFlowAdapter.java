/*
 * Adapts the app's sensor data records to the SensorFlow library. After initialize wires
 * SensorFlow to a handler, logger, delegate and the filter engine, each callback unpacks a record
 * and calls the matching SensorFlow add method. On the way in, timestamps are divided by 1000,
 * accelerometer and user-acceleration axes are negated, pressure is scaled by a tenth, and missing
 * location accuracies are sent as -1.0. Remote config and model download notices are logged as
 * warnings through LogBroadcaster before being forwarded.
 */
package app.sensor;

import android.content.Context;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.sensorflowinterface.SensorFlow;
import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import checks.Checks;
import sdk.SdkVersions;

public final class SensorFlowAdapter implements SensorFlowListener {
    public final FilterEngineIF filterEngine;
    public final SdkVersions sdkVersions;
    public final SensorFlow sensorFlow;

    public SensorFlowAdapter(SensorFlow sensorFlow, SdkVersions sdkVersions, FilterEngineIF filterEngineIF) {
        Checks.checkParameter(sdkVersions, "sdkVersions");
        Checks.checkParameter(filterEngineIF, "filterEngineIF");
        this.sensorFlow = sensorFlow;
        this.sdkVersions = sdkVersions;
        this.filterEngine = filterEngineIF;
    }

    @Override // app.sensor.SensorFlowListener
    public final void initialize(Context context, HandlerProvider handlerProvider, SensorFlowLogLevel sensorFlowLogLevel, SensorFlowLogger sensorFlowLogger, SensorFlowDelegate sensorFlowDelegate) {
        Checks.checkParameter(context, "context");
        Checks.checkParameter(handlerProvider, "handlerProvider");
        Checks.checkParameter(sensorFlowLogLevel, "logLevel");
        Checks.checkParameter(sensorFlowLogger, "logger");
        Checks.checkParameter(sensorFlowDelegate, "delegate");
        // The handler is fetched from the provider once, here, and the filter engine given at
        // construction goes in as the last argument.
        this.sensorFlow.init(context, handlerProvider.getHandler(), sensorFlowLogLevel, sensorFlowLogger, sensorFlowDelegate, this.filterEngine);
        // Runs only after init returns, so an init that throws records no version; the version is
        // stored under the key "sensorflow".
        this.sdkVersions.record("sensorflow", this.sensorFlow.getVersion());
    }

    @Override // app.sensor.SensorFlowListener
    public final boolean isActive() {
        // Always true, whether or not initialize or release has run.
        return true;
    }

    @Override // app.sensor.SensorFlowListener
    public final void onAccelerometer(AccelerometerData accelerometerData) {
        Checks.checkParameter(accelerometerData, "accelerometerData");
        // The millisecond timestamp is divided by 1000, so 1500 becomes 1.5. Each axis is widened
        // to double and negated, so an x of 2.0 arrives as -2.0.
        this.sensorFlow.addAccelerometer(accelerometerData.getTimestamp() / 1000.0d, -(double) accelerometerData.getXAccel(), -(double) accelerometerData.getYAccel(), -(double) accelerometerData.getZAccel());
    }

    @Override // app.sensor.SensorFlowListener
    public final void onGyroscope(GyroscopeData gyroscopeData) {
        Checks.checkParameter(gyroscopeData, "gyroscopeData");
        // Unlike the accelerometer, gyroscope axes keep their sign; only the time is rescaled.
        this.sensorFlow.addGyroscope(gyroscopeData.getTimestamp() / 1000.0d, gyroscopeData.getXGyroscope(), gyroscopeData.getYGyroscope(), gyroscopeData.getZGyroscope());
    }

    @Override // app.sensor.SensorFlowListener
    public final void onLocation(LocationTuple locationTuple) {
        Checks.checkParameter(locationTuple, "locationData");
        Double verticalAccuracy = locationTuple.getVerticalAccuracy();
        Double speedAccuracy = locationTuple.getSpeedAccuracy();
        Double bearingAccuracy = locationTuple.getBearingAccuracy();
        // A null vertical, speed or bearing accuracy is sent as -1.0. The last argument is the
        // inverse of isFused, so a fused fix goes in as false.
        this.sensorFlow.addLocation(locationTuple.getTimestamp() / 1000.0d, locationTuple.getLatitude(), locationTuple.getLongitude(), locationTuple.getAccuracy(), locationTuple.getAltitude(), locationTuple.getSpeed(), locationTuple.getBearing(), verticalAccuracy != null ? verticalAccuracy.doubleValue() : -1.0d, speedAccuracy != null ? speedAccuracy.doubleValue() : -1.0d, bearingAccuracy != null ? bearingAccuracy.doubleValue() : -1.0d, !locationTuple.isFused());
    }

    @Override // app.sensor.SensorFlowListener
    public final void onMagnetometer(MagnetometerData magnetometerData) {
        Checks.checkParameter(magnetometerData, "magnetometerData");
        // Sends the uncalibrated magnetometer components; the bias values in the record are not
        // passed on.
        this.sensorFlow.addMagnetometer(magnetometerData.getTimestamp() / 1000.0d, magnetometerData.getXUncalibrated(), magnetometerData.getYUncalibrated(), magnetometerData.getZUncalibrated());
    }

    @Override // app.sensor.SensorFlowListener
    public final void onModelServiceDownloadCompleted(int i, boolean z) {
        LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
        // The id and the success flag are turned into strings for the log map, and SensorFlow is
        // notified only after the log call returns.
        logBroadcaster.logWarning(SensorFlowAdapter.class.getSimpleName(), "Notifying model download complete", kotlin.collections.MapsKt.mapOf(new Pair("id", String.valueOf(i)), new Pair("success", String.valueOf(z))), null);
        this.sensorFlow.onModelServiceDownloadCompleted(i, z);
    }

    @Override // app.sensor.SensorFlowListener
    public final void onPressure(PressureData pressureData) {
        Checks.checkParameter(pressureData, "pressureData");
        // The float pressure is widened and multiplied by 0.1f, so 1000.0 gives about 100.0.
        this.sensorFlow.addPressure(pressureData.getTimestamp() / 1000.0d, (double) pressureData.getPressure() * 0.1f);
    }

    @Override // app.sensor.SensorFlowListener
    public final void onQuaternion(QuaternionData quaternionData) {
        Checks.checkParameter(quaternionData, "quaternionData");
        // Components go in w, x, y, z order, with the time in seconds.
        this.sensorFlow.addQuaternion(quaternionData.getTimestamp() / 1000.0d, quaternionData.getW(), quaternionData.getX(), quaternionData.getY(), quaternionData.getZ());
    }

    @Override // app.sensor.SensorFlowListener
    public final void onSensorCollectionChanged(Set set) {
        Checks.checkParameter(set, "collectors");
        // The collector set is forwarded as given, without filtering.
        this.sensorFlow.onSensorCollectionChanged(set);
    }

    @Override // app.sensor.SensorFlowListener
    public final void onUserAcceleration(UserAccelerationData userAccelerationData) {
        Checks.checkParameter(userAccelerationData, "userAccelerationData");
        // Handled like the accelerometer: the time is divided by 1000 and every axis is negated.
        this.sensorFlow.addUserAcceleration(userAccelerationData.getTimestamp() / 1000.0d, -(double) userAccelerationData.getXAccel(), -(double) userAccelerationData.getYAccel(), -(double) userAccelerationData.getZAccel());
    }

    @Override // app.sensor.SensorFlowListener
    public final void release() {
        // Only forwards to SensorFlow; isActive still reports true afterwards.
        this.sensorFlow.release();
    }

    @Override // app.sensor.SensorFlowListener
    public final void setLogLevel(SensorFlowLogLevel sensorFlowLogLevel) {
        Checks.checkParameter(sensorFlowLogLevel, "level");
        this.sensorFlow.setLogLevel(sensorFlowLogLevel);
    }

    @Override // app.sensor.SensorFlowListener
    public final void setRemoteConfig(Map map) {
        Checks.checkParameter(map, "config");
        LogBroadcaster logBroadcaster = LogBroadcaster.INSTANCE;
        // The whole config map is rendered with toString into the warning before it is applied, so
        // a large config produces a large log entry.
        logBroadcaster.logWarning(SensorFlowAdapter.class.getSimpleName(), "Apply SensorFlow config", kotlin.collections.MapsKt.mapOf(new Pair("config", map.toString())), null);
        this.sensorFlow.setRemoteConfig(map);
    }
}
