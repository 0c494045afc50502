package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import helpers.HashUtil;

public final class DefaultBroadcastReceiver extends BroadcastReceiver {
    public final kotlinx.coroutines.channels.m_2 channel;

    public DefaultBroadcastReceiver(kotlinx.coroutines.channels.m_2 channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents are dropped. Every other intent is offered to the channel, and the send
        // result is passed to HashUtil.log under the DefaultBroadcastFlow tag.
        if (intent != null) {
            kotlinx.coroutines.channels.l_2 sendChannel = (kotlinx.coroutines.channels.l_2) this.channel;
            Object result = sendChannel.d.r(intent);
            HashUtil.log("DefaultBroadcastFlow", result);
        }
    }
}
