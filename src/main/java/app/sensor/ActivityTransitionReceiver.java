/*
 * Turns activity-transition broadcasts into elements of a coroutine channel. Each intent that
 * carries a transition result is wrapped in ActivityTransitions and pushed into the producer scope
 * given at construction.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityTransitionResult;

import util.HashUtil;

public final class ActivityTransitionReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.channels.ProducerScope transitionChannel;

    public ActivityTransitionReceiver(kotlinx.coroutines.channels.ProducerScope transitionChannel) {
        this.transitionChannel = transitionChannel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityTransitionResult extractResult;
        // A null intent, or one without a transition result, is dropped and nothing is sent.
        if (intent == null || (extractResult = ActivityTransitionResult.extractResult(intent)) == null) {
            return;
        }
        // trySendBlocking blocks the receiving thread while the channel is full. Its
        // ChannelResult, whether success or failure, goes to HashUtil.log under a fixed tag.
        HashUtil.log("GoogleActivityWrapper.observeActivityTransitionUpdatesForTuple", kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.transitionChannel, new ActivityTransitions(extractResult)));
    }
}
