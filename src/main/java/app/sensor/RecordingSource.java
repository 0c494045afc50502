/*
 * Implements the recorder and playback lifecycle contracts without a working recording: errors
 * come from a shared flow, and state comes from a new flow built on each getState call.
 */
package app.sensor;

import android.net.Uri;

import com.dratetec.mobilesdk.sensorengine.internal.PlaybackFlowLambda;

import app.engine.Recorder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import support.Checks;

/**
 * Playback is not supported here. start always throws, while refresh and stop do
 * nothing.
 */
public final class RecordingSource implements Recorder, RecordingLifecycle, engineapi.RecorderState {
    /**
     * No replay and no buffer; each getErrors call wraps it in a new read-only view.
     */
    public final MutableSharedFlow recordingEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public Flow getErrors() {
        return FlowKt.asSharedFlow(this.recordingEvents);
    }

    @Override
    public Object refresh(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public void start(Uri uri) {
        // The uri is checked before the throw, so a null uri fails in the parameter check instead.
        Checks.checkParameter(uri, "uri");
        throw new IllegalStateException("Recording not available".toString());
    }

    @Override
    public Flow getState() {
        return FlowKt.flow(new PlaybackFlowLambda(2, null));
    }

    @Override
    public void stop() {
    }
}
