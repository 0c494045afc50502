/*
 * Supplies a SensorFlow by constructing a new SensorFlowImpl on every get call; nothing is cached.
 */
package app.sensor;

import com.talvario.sdk.sensorflow.SensorFlowImpl;
import com.talvario.sdk.sensorflowinterface.SensorFlow;

import inject.ComponentProvider;

public final class SensorFlowProvider implements ComponentProvider {
    @Override
    public final Object get() {
        return (SensorFlow) new SensorFlowImpl();
    }
}
