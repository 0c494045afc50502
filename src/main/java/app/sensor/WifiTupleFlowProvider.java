package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingKeySelector;
import com.dratetec.mobilesdk.sensorengine.internal.WifiInfoTransform;

import runtime.Checks;

public final class WifiTupleFlowProvider extends FlowSource {
    public final WifiStateProvider wifiTupleUtil;
    public final TimeSource timeProvider;
    public final SensorSession recordingManager;

    public WifiTupleFlowProvider(WifiStateProvider wifiTupleUtil, TimeSource timeProvider, SensorSession recordingManager) {
        super();
        Checks.checkParameterNotNull(wifiTupleUtil, "wifiTupleUtil");
        Checks.checkParameterNotNull(timeProvider, "filterEngineTimeProvider");
        Checks.checkParameterNotNull(recordingManager, "recordingManager");
        this.wifiTupleUtil = wifiTupleUtil;
        this.timeProvider = timeProvider;
        this.recordingManager = recordingManager;
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeTuples(AbstractNoOp tupleConfiguration) {
        WifiInfoTupleConfiguration wifiInfoTupleConfiguration = (WifiInfoTupleConfiguration) tupleConfiguration;
        // Derives recording states from the manager's flow using RecordingKeySelector; these
        // states then drive the wifi transform.
        kotlinx.coroutines.flow.Flow recordingStates = kotlinx.coroutines.flow.m_2.a(this.recordingManager.getFlow(), RecordingKeySelector.INSTANCE, kotlinx.coroutines.flow.m_2.b);

        WifiInfoTransform transform = new WifiInfoTransform(wifiInfoTupleConfiguration, null);
        int i = 1;

        kotlinx.coroutines.flow.internal.h_2 upstream =
                kotlinx.coroutines.channels.j_2.W(
                        new androidx.datastore.core.p_2(recordingStates, 2),
                        transform);

        // The transformed upstream is mapped in mode 1, with this provider passed along.
        return new FlowMapper(upstream, this, i);
    }
}
