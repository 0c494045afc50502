/*
 * Broadcast receiver that turns each incoming activity recognition result into a snapshot and
 * pushes it into a coroutine producer channel, logging how the send went.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;

import helpers.HashUtil;

public final class ActivityRecognitionReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.channels.ProducerScope channel;

    public ActivityRecognitionReceiver(kotlinx.coroutines.channels.ProducerScope channel) {
        this.channel = channel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent that is null or carries no recognition result is ignored, so nothing is sent
        // for unrelated broadcasts.
        if (intent != null) {
            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
            if (result != null) {
                ActivityRecognitionSnapshot snapshot = new ActivityRecognitionSnapshot(result);
                // trySendBlocking blocks the receiver's thread until the channel takes the
                // snapshot or fails. Its result goes to HashUtil.logIfFailed under this tag.
                HashUtil.logIfFailed("GoogleActivityWrapper.getActivityUpdatesCallbackFlow",
                        kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(channel, snapshot));
            }
        }
    }
}
