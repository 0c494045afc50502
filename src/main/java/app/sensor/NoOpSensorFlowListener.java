/*
 * Implements the sensor flow listener contract with no behaviour. It reports itself inactive, and
 * every other callback either does nothing or only passes its arguments to null checks. It keeps
 * no state, so initialize, release and setRemoteConfig can be called in any order and any number
 * of times.
 */
package app.sensor;

import android.content.Context;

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

import checks.Checks;

import java.util.Map;
import java.util.Set;

public final class NoOpSensorFlowListener implements SensorFlowListener {


    /**
     * Always false, including after initialize, since no call changes any state.
     */
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void initialize(Context context, HandlerProvider handlerProvider,
                           SensorFlowLogLevel sensorFlowLogLevel, SensorFlowLogger logger, SensorFlowDelegate delegate) {
        // Each argument goes to checkNotNullParameter under a label. The label, not the Java
        // parameter name, identifies the argument, as with "logLevel" for sensorFlowLogLevel.
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(handlerProvider, "handlerProvider");
        Checks.checkNotNullParameter(sensorFlowLogLevel, "logLevel");
        Checks.checkNotNullParameter(logger, "logger");
        Checks.checkNotNullParameter(delegate, "delegate");
    }

    @Override
    public void release() {
    }

    /**
     * The level is checked under the label "level", which differs from the label initialize uses
     * for the same type.
     */
    @Override
    public void setLogLevel(SensorFlowLogLevel sensorFlowLogLevel) {
        Checks.checkNotNullParameter(sensorFlowLogLevel, "level");
    }

    /**
     * The set is labelled "collectors", and its contents are not inspected.
     */
    @Override
    public void onSensorCollectionChanged(Set set) {
        Checks.checkNotNullParameter(set, "collectors");
    }

    /**
     * Sensor samples are checked and then dropped, so nothing is buffered or forwarded.
     */
    @Override
    public void onAccelerometer(AccelerometerData accelerometerData) {
        Checks.checkNotNullParameter(accelerometerData, "accelerometerData");
    }

    @Override
    public void onMagnetometer(MagnetometerData magnetometerData) {
        Checks.checkNotNullParameter(magnetometerData, "magnetometerData");
    }

    @Override
    public void onPressure(PressureData pressureData) {
        Checks.checkNotNullParameter(pressureData, "pressureData");
    }

    @Override
    public void onGyroscope(GyroscopeData gyroscopeData) {
        Checks.checkNotNullParameter(gyroscopeData, "gyroscopeData");
    }

    @Override
    public void onUserAcceleration(UserAccelerationData userAccelerationData) {
        Checks.checkNotNullParameter(userAccelerationData, "userAccelerationData");
    }

    @Override
    public void onQuaternion(QuaternionData quaternionData) {
        Checks.checkNotNullParameter(quaternionData, "quaternionData");
    }

    @Override
    public void onLocation(LocationTuple locationData) {
        Checks.checkNotNullParameter(locationData, "locationData");
    }

    /**
     * This method takes only primitives, so there is nothing to check and the call does nothing.
     */
    @Override
    public void onModelServiceDownloadCompleted(int modelId, boolean success) {
    }

    /**
     * The map is null-checked, but its entries are never read.
     */
    @Override
    public void setRemoteConfig(Map config) {
        Checks.checkNotNullParameter(config, "config");
    }

}
