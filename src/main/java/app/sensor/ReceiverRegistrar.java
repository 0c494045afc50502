/*
 * Reads the current sticky broadcast for an action through ReceiverCompat, using the Context given
 * at construction.
 */
package app.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import checks.Params;

import compat.ReceiverCompat;

public final class ReceiverRegistrar implements StickyIntentFetcher {
    public final Context context;

    public ReceiverRegistrar(Context context) {
        Params.checkNotNull(context, "context");
        this.context = context;
    }

    @Override
    public final Intent fetchStickyIntent(String action) {
        Params.checkNotNull(action, "action");
        // A null receiver is the Android way to read the last sticky Intent that matches the
        // filter without keeping a registration.
        return ReceiverCompat.registerReceiver(this.context, null, new IntentFilter(action), null, 4);
    }
}
