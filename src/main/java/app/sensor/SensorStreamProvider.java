package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.EmptyFlowBlock;

import kotlin.NoWhenBranchMatchedException;

/**
 * Picks one stream when the object is built, based on the configured playback mode. observe() then
 * returns that same flow instance every time.
 */
public final class SensorStreamProvider implements FlowSupplier {
    public final kotlinx.coroutines.flow.h_2 flow;

    public SensorStreamProvider(app.engine.RecorderState sensorEngineSensorRecorder, app.engine.SensorPlayback sensorEngineSensorPlayback, InternalEngineConfiguration configuration) {
        app.internal.Checks.checkNotNullParameter(sensorEngineSensorRecorder, "sensorEngineSensorRecorder");
        app.internal.Checks.checkNotNullParameter(sensorEngineSensorPlayback, "sensorEngineSensorPlayback");
        app.internal.Checks.checkNotNullParameter(configuration, "configuration");
        kotlinx.coroutines.flow.h_2 result;
        // NONE gives a flow from an empty producer. PLAYBACK wraps the playback source and RECORD
        // wraps the recorder's flow. Only a mode outside these three reaches the throw.
        switch (configuration.playbackMode) {
            case NONE:
                EmptyFlowBlock emptyFlowProducer = new EmptyFlowBlock(2, null);
                result = new kotlinx.coroutines.flow.S_2(emptyFlowProducer);
                break;
            case PLAYBACK:
                kotlinx.coroutines.flow.h_2 source = sensorEngineSensorPlayback.playbackFlow();
                result = new androidx.datastore.core.p_2(source, 3);
                break;
            case RECORD:
                source = sensorEngineSensorRecorder.recordedFlow();
                result = new androidx.datastore.core.p_2(source, 8);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The chosen flow is wrapped once here, so every observer gets this one wrapped instance.
        this.flow = kotlinx.coroutines.channels.j_2.r(result);
    }

    @Override
    public final kotlinx.coroutines.flow.h_2 observe() {
        return this.flow;
    }
}
