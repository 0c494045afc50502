package engineapi;

import android.net.Uri;

/**
 * Plays a recorded sensor stream back into the engine; RecordingEngineProvider hands it to
 * SensorEngine2 as its SensorPlayback.
 */
public interface PlaybackSource extends app.sensor.api.SensorPlayback {
    kotlinx.coroutines.flow.Flow playbackState();

    Object prepare(kotlin.coroutines.Continuation continuation);

    void play(Uri uri);

    kotlinx.coroutines.flow.Flow events();

    void release();
}
