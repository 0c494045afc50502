/*
 * Produces a flow of readings for a given sensor type from the SensorManager.
 */
package app.sensor;

import android.hardware.SensorManager;

import checks.Checks;

public final class SensorEventFlowSource implements FlowSource4 {
    public final SensorManager sensorManager;

    public SensorEventFlowSource(SensorManager sensorManager) {
        Checks.checkParameter(sensorManager, "sensorManager");
        this.sensorManager = sensorManager;
    }

    @Override // app.sensor.FlowSource4
    public final kotlinx.coroutines.flow.Flow flowFor(int sensorType) {
        // callbackFlow is cold, so each collector runs its own SensorListenerBlock for this sensor
        // type; onEach then runs a SensorFlowBlock on every value before it moves on, and each
        // call returns a new flow.
        return kotlinx.coroutines.flow.FlowKt.onEach(
            kotlinx.coroutines.flow.FlowKt.callbackFlow(new com.dratetec.mobilesdk.sensorengine.internal.SensorListenerBlock(this,sensorType,null)),
            new com.dratetec.mobilesdk.sensorengine.internal.SensorFlowBlock(2, null)
        );
    };
}
