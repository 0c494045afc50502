/*
 * Builds the Wi-Fi tuple flow for a given configuration from the recording manager's state flow.
 * States are deduplicated by a selector, mapped, and fed to a Wi-Fi transform through
 * transformLatest. Each new mapped state therefore cancels the transform still running for the
 * previous one. The result is wrapped in a mapper together with this provider.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateMapper;
import com.dratetec.mobilesdk.sensorengine.internal.RecordingStateSelector;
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
    public kotlinx.coroutines.flow.Flow createFlow(TupleConfiguration tupleConfiguration) {
        // The configuration must be a Wi-Fi info configuration; any other type throws
        // ClassCastException.
        WifiInfoTupleConfiguration wifiInfoTupleConfiguration = (WifiInfoTupleConfiguration) tupleConfiguration;
        // Only a change in the selected key lets a state through, so repeated states with the same
        // key do not restart the transform.
        kotlinx.coroutines.flow.Flow recordingStates = kotlinx.coroutines.flow.FlowKt.distinctUntilChangedBy(this.recordingManager.getFlow(), RecordingStateSelector.INSTANCE);

        WifiInfoTransform transform = new WifiInfoTransform(this, wifiInfoTupleConfiguration, null);
        int i = 1;

        // The mapper's null argument is passed as is, and the transform closes over this provider
        // and the configuration.
        kotlinx.coroutines.flow.Flow upstream =
                kotlinx.coroutines.flow.FlowKt.transformLatest(
                        kotlinx.coroutines.flow.FlowKt.map(recordingStates, new RecordingStateMapper(null)),
                        transform);

        return new FlowMapper(upstream, this, i);
    }
}
