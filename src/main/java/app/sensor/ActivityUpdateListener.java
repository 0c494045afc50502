/*
 * Turns Play services task callbacks into the end of a coroutine channel. When a request for
 * updates is cancelled or fails, the listener logs through Telemetry and closes the ProducerScope
 * with an exception, so the consuming flow ends with that cause. One class serves both activity
 * and activity-transition requests, and kind chooses between them.
 */
package app.sensor;

import java.util.concurrent.CancellationException;

import support.Checks;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

// listens for either activity updates, or transition updates.
public final class ActivityUpdateListener implements OnCanceledListener, OnFailureListener {
    // 0: cancellation of activity updates, 1: failure of activity updates,
    // any other value: activity transition updates.
    public final int kind;
    /**
     * The ProducerScope whose channel is closed by either callback. Once it is closed, no more
     * elements can be sent through it.
     */
    public final kotlinx.coroutines.channels.ProducerScope channel;

    public ActivityUpdateListener(kotlinx.coroutines.channels.ProducerScope channel, int kind) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override
    public void onCanceled() {
        // Only kind 0 selects the activity-updates message here. Every other value is logged as a
        // transition cancellation.
        if (kind == 0) {
            Checks.logMessage(Telemetry.INSTANCE, "GoogleActivityWrapper", "Requesting activity updates cancelled", null, 12);
            // Kotlin coroutines treat CancellationException as cancellation, so the collector ends
            // as cancelled rather than with an ordinary failure.
            CancellationException exception = new CancellationException("Requesting activity updates cancelled");
            this.channel.close(exception);
        } else {
            Checks.logMessage(Telemetry.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates cancelled", null, 12);
            CancellationException exception = new CancellationException("Requesting activity transition updates cancelled");
            this.channel.close(exception);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Here kind 1 selects the activity-updates message, and every other value is logged as a
        // transition failure. In both branches the original exception becomes the channel's close
        // cause.
        if (kind == 1) {
            Checks.logFailure(Telemetry.INSTANCE, "GoogleActivityWrapper", "Requesting activity updates failed", null, exception, 4);
            this.channel.close(exception);
        } else {
            Checks.logFailure(Telemetry.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates failed", null, exception, 4);
            this.channel.close(exception);
        }
    }
}
