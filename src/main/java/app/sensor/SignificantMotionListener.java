/*
 * Bridges a one-shot trigger sensor to a coroutine channel. Each trigger event is wrapped in a
 * SensorTriggerEvent and sent. The listener then registers itself again for the same sensor type
 * with the sensor manager of the SensorEventFlowSource. If the sensor is missing or registration
 * is refused, the channel is closed with that exception, which ends the stream for its consumer.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;

import com.dratetec.mobilesdk.sensorengine.internal.HardwareSensorNullException;
import com.dratetec.mobilesdk.sensorengine.internal.ListenerRegistrationException;

import util.Checks;

public final class SignificantMotionListener extends TriggerEventListener {
    public final kotlinx.coroutines.channels.SendChannel channel;
    public final SensorEventFlowSource sensorHolder;
    public final int sensorType;

    public SignificantMotionListener(kotlinx.coroutines.channels.SendChannel channel, SensorEventFlowSource sensorHolder, int sensorType) {
        this.channel = channel;
        this.sensorHolder = sensorHolder;
        this.sensorType = sensorType;
    }

    @Override
    public final void onTrigger(TriggerEvent event) {
        Checks.checkNotNullParameter(event, "event");
        kotlinx.coroutines.channels.SendChannel m22 = this.channel;
        // trySendBlocking blocks the sensor callback thread until the channel accepts the event or
        // is closed.
        kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(m22, new SensorTriggerEvent(event));
        // Trigger sensors are one-shot, so the listener re-arms itself after each event.
        try {
            SensorEventFlowSource sensorEventFlowSource = this.sensorHolder;
            int i = this.sensorType;
            // The sensor is looked up again on each trigger, so one that is no longer available is
            // caught when re-arming.
            Sensor defaultSensor = sensorEventFlowSource.sensorManager.getDefaultSensor(i);
            if (defaultSensor == null) {
                throw new HardwareSensorNullException(i);
            }
            if (!sensorEventFlowSource.sensorManager.requestTriggerSensor(this, defaultSensor)) {
                throw new ListenerRegistrationException(i);
            }
        } catch (Exception e) {
            // Closing with the cause lets collectors see this exception instead of a normal
            // completion.
            m22.close(e);
        }
    }
}
