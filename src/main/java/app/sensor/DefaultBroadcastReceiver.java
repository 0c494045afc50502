/*
 * Forwards each received broadcast Intent into a coroutine producer channel, so receiver callbacks
 * become channel elements.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import helpers.HashUtil;

public final class DefaultBroadcastReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.channels.ProducerScope channel;

    public DefaultBroadcastReceiver(kotlinx.coroutines.channels.ProducerScope channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents are dropped. For any other intent, trySendBlocking holds this callback's
        // thread until the channel takes it or is closed, and the result is logged.
        if (intent != null) {
            Object result = kotlinx.coroutines.channels.ChannelsKt.trySendBlocking(this.channel, intent);
            HashUtil.log("DefaultBroadcastFlow", result);
        }
    }
}
