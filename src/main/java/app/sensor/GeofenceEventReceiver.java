/*
 * Broadcast receiver that turns each geofencing intent into a RecordedGeofencingEvent and pushes
 * it into the producer channel, then logs the send outcome.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import support.HashUtil;

public final class GeofenceEventReceiver extends BroadcastReceiver {
  public final kotlinx.coroutines.channels.ProducerScope eventSink;

  public GeofenceEventReceiver(kotlinx.coroutines.channels.ProducerScope eventSink) {
    this.eventSink = eventSink;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // A null intent skips parsing, and with a null event nothing is sent or logged.
    com.google.android.gms.location.GeofencingEvent event = intent != null ? com.google.android.gms.location.GeofencingEvent.fromIntent(intent) : null;
    if (event != null) {
      RecordedGeofencingEvent data = new RecordedGeofencingEvent(event);
      // trySendBlocking blocks the receiving thread until the channel accepts or rejects the
      // value.
      HashUtil.logSendResult("GoogleGeofenceClientWrapper.observeEvents",
          kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.eventSink, data));
    }

  }
}
