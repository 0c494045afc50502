/*
 * Answers PlaybackController and SuspendCallback calls without playing anything. getState wraps a
 * new PlaybackStateBlock on each call, and getEvents exposes eventFlow as a read-only SharedFlow.
 */
package app.sensor;

import android.net.Uri;
import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackStateBlock;
import kotlin.Unit;
import engine.PlaybackController;
import kotlin.coroutines.Continuation;

/**
 * PlaybackSource that never plays: invoke finishes at once, play always throws and stop does
 * nothing.
 */
public final class UnsupportedPlayback implements PlaybackController, SuspendCallback {
    /**
     * No replay and one buffered slot: emitters suspend once that slot is full, and new
     * subscribers see no earlier events.
     */
    public final kotlinx.coroutines.flow.MutableSharedFlow eventFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @Override
    public final kotlinx.coroutines.flow.Flow getState() {
        PlaybackStateBlock state = new PlaybackStateBlock(2, null);
        return kotlinx.coroutines.flow.FlowKt.flow(state);
    }

    @Override
    public final Object invoke(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final void play(Uri uri) {
        Checks.requireParameter(uri, "uri");
        // The uri is checked first, so a null uri fails that check before this exception is
        // reached.
        throw new IllegalStateException("Playback not available".toString());
    }

    @Override
    public final kotlinx.coroutines.flow.SharedFlow getEvents() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(eventFlow);
    }

    @Override
    public final void stop() {
    }
}
