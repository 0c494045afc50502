/*
 * Chooses a boolean flow once, at construction, based on the playback mode. The flow is true while
 * playback or recording is not active, and consecutive repeats are removed.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.EmptyFlowBlock;

import kotlin.NoWhenBranchMatchedException;

public final class SensorStreamProvider implements FlowSupplier {
    public final kotlinx.coroutines.flow.Flow flow;

    public SensorStreamProvider(app.engine.Recorder sensorEngineSensorRecorder, engine.PlaybackController sensorEngineSensorPlayback, InternalEngineConfiguration configuration) {
        app.internal.Checks.checkNotNullParameter(sensorEngineSensorRecorder, "sensorEngineSensorRecorder");
        app.internal.Checks.checkNotNullParameter(sensorEngineSensorPlayback, "sensorEngineSensorPlayback");
        app.internal.Checks.checkNotNullParameter(configuration, "configuration");
        kotlinx.coroutines.flow.Flow result;
        // The mode is read only here, so later changes to the configuration do not switch the
        // flow. An unlisted mode throws NoWhenBranchMatchedException.
        switch (configuration.playbackMode) {
            case NONE:
                EmptyFlowBlock emptyFlowProducer = new EmptyFlowBlock(2, null);
                result = kotlinx.coroutines.flow.FlowKt.flow(emptyFlowProducer);
                break;
            case PLAYBACK:
                kotlinx.coroutines.flow.Flow source = sensorEngineSensorPlayback.getState();
                result = kotlinx.coroutines.flow.FlowKt.map(source, (state, c) -> !(state instanceof engine.PlaybackState.Playing));
                break;
            case RECORD:
                source = sensorEngineSensorRecorder.getState();
                // For example, recorder states non-recording, non-recording, Recording map to
                // true, true, false, and after distinctUntilChanged the flow emits true, false.
                result = kotlinx.coroutines.flow.FlowKt.map(source, (state, c) -> !(state instanceof app.engine.RecorderState.Recording));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.flow = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(result);
    }

    @Override
    public final kotlinx.coroutines.flow.Flow observe() {
        return this.flow;
    }
}
