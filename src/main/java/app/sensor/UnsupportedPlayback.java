package app.sensor;

import android.net.Uri;
import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackStateBlock;
import common.VoidResult;
import engineapi.PlaybackSource;
import kotlin.coroutines.Continuation;

/**
 * PlaybackSource that never plays: prepare finishes at once, play always throws and release does
 * nothing.
 */
public final class UnsupportedPlayback implements PlaybackSource, SuspendCallback {
    public final kotlinx.coroutines.flow.W_2 eventFlow = kotlinx.coroutines.flow.k_2.b(0, 1, null, 5);

    @Override
    public final kotlinx.coroutines.flow.h_2 playbackState() {
        PlaybackStateBlock state = new PlaybackStateBlock(2, null);
        return new kotlinx.coroutines.flow.S_2(state);
    }

    @Override
    public final Object prepare(Continuation continuation) {
        return VoidResult.INSTANCE;
    }

    @Override
    public final void play(Uri uri) {
        Checks.requireParameter(uri, "uri");
        // The uri check runs first, so a null uri fails the parameter check instead of raising
        // this IllegalStateException.
        throw new IllegalStateException("Playback not available".toString());
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 events() {
        // Nothing in this class emits to eventFlow. Any events seen here come from code writing to
        // the public field.
        return new kotlinx.coroutines.flow.P_2(eventFlow);
    }

    @Override
    public final void release() {
    }
}
