package app.sensor;

/**
 * One flow per source: location, accelerometer, gyroscope, state and battery.
 */
public interface FlowProvider {
    kotlinx.coroutines.x_2 getLocationFlow();

    kotlinx.coroutines.x_2 getAccelerometerFlow();

    kotlinx.coroutines.x_2 getGyroscopeFlow();

    kotlinx.coroutines.x_2 getStateFlow();

    kotlinx.coroutines.x_2 getBatteryFlow();
}
