/*
 * FlowSource that exposes a SensorSession's flow after mapping each value through
 * RecordingStateNameMapper. It then runs the mapped flow through a TransformBlock built with
 * RecordingTransforms.TRANSFORM.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateNameMapper;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingTransforms;
import com.dratetec.mobilesdk.sensorengine.internal.TransformBlock;

public final class RecordingFlowSource extends FlowSource {
    public final SensorSession recordingManager;

    public RecordingFlowSource(SensorSession sensorSession) {
        super();
        preconditions.Checks.requireParameter(sensorSession, "recordingManager");
        this.recordingManager = sensorSession;
    }

    @Override // app.sensor.ActivityFlowSource
    public final kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration) {
        // Any TupleConfiguration other than a DefaultTupleConfiguration makes this cast throw
        // ClassCastException before a flow is built.
        DefaultTupleConfiguration defaultTupleConfiguration = (DefaultTupleConfiguration) tupleConfiguration;
        // Because the flow is created inside the flow builder, each new collector starts its own
        // collection of the session flow.
        return kotlinx.coroutines.flow.FlowKt.flow(new TransformBlock(kotlinx.coroutines.flow.FlowKt.map(this.recordingManager.getFlow(), new RecordingStateNameMapper(null)), RecordingTransforms.TRANSFORM, null));
    }
}
