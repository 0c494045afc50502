package app.sensor;

import android.content.Context;

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogLevel;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;
import com.talvario.sdk.sensorflowinterface.SensorFlowSensorType;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import java.util.Map;
import java.util.Set;

/**
 * SensorFlowListener receives sensor data from the SensorFlow layer.
 * <p/>
 * It provides:
 * <p>
 * - Initialization with a logger and a delegate, and release
 * - A function to set the log level
 * - A function for setting the remote config
 * - Callbacks for each kind of sensor data
 */
public interface SensorFlowListener {

    /**
     * Logger and delegate arrive together with the config and starting log level; setLogLevel can
     * change the level afterwards.
     */
    void initialize(Context context, HandlerProvider handlerProvider, SensorFlowLogLevel logLevel, SensorFlowLogger logger, SensorFlowDelegate delegate);

    void release();

    void setLogLevel(SensorFlowLogLevel logLevel);

    /**
     * Remote config arrives as a map keyed by String whose values may be of any type.
     */
    void setRemoteConfig(Map<String, ?> config);

    /**
     * The sensor types come as one Set, so all of them arrive in a single call.
     */
    void onSensorCollectionChanged(Set<? extends SensorFlowSensorType> sensorTypes);

    boolean isActive();

    void onModelServiceDownloadCompleted(int status, boolean result);

    /**
     * Each on* callback carries one reading of its kind; location arrives as a LocationTuple
     * rather than a data model.
     */
    public void onAccelerometer(AccelerometerData data);

    public void onGyroscope(GyroscopeData data);

    public void onQuaternion(QuaternionData data);

    public void onUserAcceleration(UserAccelerationData data);

    public void onMagnetometer(MagnetometerData data);

    public void onPressure(PressureData data);

    public void onLocation(LocationTuple location);

}
