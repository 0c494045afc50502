/*
 * Collector stage that hands each incoming sensor sample to a SensorFlowListener and returns the
 * sample unchanged. The listener is obtained lazily via RouterFlowWrapperInitializer on the first
 * getSensorFlowWrapper call, which happens the first time a recognised sample type arrives.
 * collect dispatches on runtime type in a fixed order: location, quaternion, user acceleration,
 * gyroscope, magnetometer, pressure, accelerometer. Any other BaseData passes through with no
 * listener call, and without forcing the listener into existence.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RouterFlowWrapperInitializer;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.MagnetometerData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple;

import checks.Checks;
import inject.LazyProvider;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SensorDataRouter extends SensorCollector2 {
    /**
     * kotlin.LazyKt.lazy with one argument uses synchronized mode, so concurrent first samples
     * still create a single listener.
     */
    public final kotlin.Lazy sensorFlowWrapper;

    public final LazyProvider sensorFlowWrapperProvider;

    public SensorDataRouter(CoroutineScope coroutineScope, LazyProvider sensorFlowWrapperProvider) {
        super(coroutineScope);
        // Java requires super(coroutineScope) first, so a null scope reaches the superclass before
        // this check runs.
        Checks.checkParameter(coroutineScope, "coroutineScope");
        Checks.checkParameter(sensorFlowWrapperProvider, "sensorFlowWrapperProvider");
        this.sensorFlowWrapperProvider = sensorFlowWrapperProvider;
        this.sensorFlowWrapper = kotlin.LazyKt.lazy(new RouterFlowWrapperInitializer(this));
    }

    @Override
    public Object collect(SensorSourceBase config, BaseData type, Continuation collector) {
        // The first matching branch wins, so if one sample class extends another, the earlier
        // branch takes it.
        if (type instanceof LocationTuple) {
            getSensorFlowWrapper().onLocation((LocationTuple) type);
        } else if (type instanceof QuaternionData) {
            getSensorFlowWrapper().onQuaternion((QuaternionData) type);
        } else if (type instanceof UserAccelerationData) {
            getSensorFlowWrapper().onUserAcceleration((UserAccelerationData) type);
        } else if (type instanceof GyroscopeData) {
            getSensorFlowWrapper().onGyroscope((GyroscopeData) type);
        } else if (type instanceof MagnetometerData) {
            getSensorFlowWrapper().onMagnetometer((MagnetometerData) type);
        } else if (type instanceof PressureData) {
            getSensorFlowWrapper().onPressure((PressureData) type);
        } else if (type instanceof AccelerometerData) {
            getSensorFlowWrapper().onAccelerometer((AccelerometerData) type);
        }
        // Returns the sample itself rather than the suspension marker, so the caller always gets
        // the data back immediately.
        return type;
    }

    public final SensorFlowListener getSensorFlowWrapper() {
        Object value = this.sensorFlowWrapper.getValue();
        // Applied to the lazily created value before the cast; the message names the Kotlin
        // property getter.
        Checks.checkValue(value, "<get-sensorFlowWrapper>(...)");
        return (SensorFlowListener) value;
    }
}
