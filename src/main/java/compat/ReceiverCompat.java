/*
 * Registers a broadcast receiver through ContextCompat without requiring a sender permission.
 * onReceive runs on the scheduler handler's thread, and flags carry the exported or not-exported
 * choice.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.core.content.ContextCompat;

/** ContextCompat.registerReceiver with a scheduler handler and the export flags. */
public final class ReceiverCompat {
    private ReceiverCompat() {
    }

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            Handler scheduler, int flags) {
        // The returned Intent is the current sticky broadcast that matches the filter, or null
        // when there is none.
        return ContextCompat.registerReceiver(context, receiver, filter, null, scheduler, flags);
    }
}
