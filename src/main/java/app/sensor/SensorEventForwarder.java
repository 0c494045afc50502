/*
 * SensorEventListener that maps each non-null sensor event with the given function and pushes the
 * result into a send channel. Accuracy changes are ignored.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import functions.Function1Like;

public final class SensorEventForwarder implements SensorEventListener {
  public final kotlinx.coroutines.channels.SendChannel eventChannel;
  public final Function1Like eventMapper;

  public SensorEventForwarder(kotlinx.coroutines.channels.SendChannel eventChannel, Function1Like eventMapper) {
    this.eventChannel = eventChannel;
    this.eventMapper = eventMapper;
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public final void onSensorChanged(SensorEvent sensorEvent) {
    if (sensorEvent != null) {
      Object mapped = this.eventMapper.invoke(sensorEvent);
      // trySendBlocking blocks the sensor callback thread until the channel takes or rejects the
      // value. Its result is not checked, so a closed channel drops the event with no error.
      kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.eventChannel, mapped);
    }

  }
}
