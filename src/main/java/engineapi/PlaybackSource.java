package engineapi;

/**
 * Plays a recorded sensor stream back into the engine; RecordingEngineProvider hands it to
 * SensorEngine2 as its SensorPlayback. Its members are those of engine.PlaybackController
 * (SensorPlaybackController in PLAYBACK mode, UnsupportedPlayback otherwise).
 */
public interface PlaybackSource extends app.sensor.api.SensorPlayback {
}
