/*
 * Each getter returns a CoroutineDispatcher, one for each data kind: location, accelerometer,
 * gyroscope, state and battery.
 */
package app.sensor;

public interface FlowProvider {
    kotlinx.coroutines.CoroutineDispatcher getLocationFlow();

    kotlinx.coroutines.CoroutineDispatcher getAccelerometerFlow();

    kotlinx.coroutines.CoroutineDispatcher getGyroscopeFlow();

    kotlinx.coroutines.CoroutineDispatcher getStateFlow();

    kotlinx.coroutines.CoroutineDispatcher getBatteryFlow();
}
