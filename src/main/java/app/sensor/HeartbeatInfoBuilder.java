/*
 * Assembles the extra fields of a heartbeat record from seven injected sources. getAdditionalInfo
 * reads each source once and turns the location accuracy state into a signed code. It also renames
 * the known version keys and drops the rest, names the pipeline configuration, and turns the
 * front-end collection flag into 0 or 1. A single configuration snapshot feeds both the pipeline
 * name and that flag.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SensorSource;

import java.util.ArrayList;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class HeartbeatInfoBuilder implements HeartbeatInfoProvider {
    public final Labeled modeManager;
    public final CodeProvider powerChecker;
    public final Counter autoRevokePermissionChecker;
    public final ValueProvider standbyBucketProvider;
    public final SourceProvider2 locationAccuracyStateProvider;
    public final sdk.SdkVersions sdkVersions;
    public final StateProvider currentConfigProvider;

    public HeartbeatInfoBuilder(Labeled sdkModeManager, CodeProvider powerChecker, Counter autoRevokePermissionChecker, ValueProvider standbyBucketProvider, SourceProvider2 locationAccuracyStateProvider, sdk.SdkVersions sdkVersions, StateProvider currentConfigProvider) {
        app.internal.Checks.checkNotNullParameter(sdkModeManager, "sdkModeManager");
        app.internal.Checks.checkNotNullParameter(powerChecker, "powerChecker");
        app.internal.Checks.checkNotNullParameter(autoRevokePermissionChecker, "autoRevokePermissionChecker");
        app.internal.Checks.checkNotNullParameter(standbyBucketProvider, "standbyBucketProvider");
        app.internal.Checks.checkNotNullParameter(locationAccuracyStateProvider, "locationAccuracyStateProvider");
        app.internal.Checks.checkNotNullParameter(sdkVersions, "sdkVersions");
        app.internal.Checks.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        this.modeManager = sdkModeManager;
        this.powerChecker = powerChecker;
        this.autoRevokePermissionChecker = autoRevokePermissionChecker;
        this.standbyBucketProvider = standbyBucketProvider;
        this.locationAccuracyStateProvider = locationAccuracyStateProvider;
        this.sdkVersions = sdkVersions;
        this.currentConfigProvider = currentConfigProvider;
    }

    @Override
    public final HeartbeatData.HeartbeatAdditionalInfo getAdditionalInfo() {
        int modeValue;

        // All sources are read before any mapping. A failure in a later mapping step therefore
        // happens after every provider has been queried.
        RecordingConfiguration config = this.currentConfigProvider.getState();
        int powerState = this.powerChecker.read();
        int count = this.autoRevokePermissionChecker.count();
        String label = this.modeManager.getLabel();
        int standbyBucket = this.standbyBucketProvider.getValue();
        SensorSource accuracyState = this.locationAccuracyStateProvider.getSensorSource();
        
        app.internal.Checks.checkNotNullParameter(accuracyState, "<this>");
        // Ordinals 0 and 1 map to -1, 2 maps to 0 and 3 maps to 1. Any other ordinal throws
        // NoWhenBranchMatchedException. For example, a state with ordinal 2 yields modeValue 0.
        int accuracyOrdinal = accuracyState.ordinal();
        if (accuracyOrdinal != 0 && accuracyOrdinal != 1) {
            if (accuracyOrdinal != 2) {
                if (accuracyOrdinal != 3) {
                    throw new NoWhenBranchMatchedException();
                }
                modeValue = 1;
            } else {
                modeValue = 0;
            }
        } else {
            modeValue = -1;
        }

        Map<String, String> versions = this.sdkVersions.getVersions();
        ArrayList list = new ArrayList<>();
        // Only the seven listed keys survive, each renamed; for example {sdk: x, other: y} becomes
        // {mobile_api_sdk_version: x}. Distinct input keys always map to distinct output keys, so
        // no pair overwrites another.
        for (Map.Entry<String, String> entry : versions.entrySet()) {
            String key = entry.getKey();
            String mappedKey;
            switch (key) {
                case "sensor_engine": {
                    mappedKey = "sensor_engine_version";
                    break;
                }
                case "sensorflow": {
                    mappedKey = "sensorflow_version";
                    break;
                }
                case "pablo": {
                    mappedKey = "pablo_version";
                    break;
                }
                case "filter_engine": {
                    mappedKey = "filter_engine_version";
                    break;
                }
                case "sensorflow_interface": {
                    mappedKey = "sensorflow_interface_version";
                    break;
                }
                case "sdk": {
                    mappedKey = "mobile_api_sdk_version";
                    break;
                }
                case "crash_model": {
                    mappedKey = "crash_model_version";
                    break;
                }
                default: {
                    mappedKey = null;
                    break;
                }
            }

            Pair pair;
            if (mappedKey != null) {
                Object value = entry.getValue();
                pair = new Pair<>(mappedKey, value);
            } else {
                pair = null;
            }
            if (pair != null) {
                list.add(pair);
            }
        }

        // The map keeps the order of the pairs. An empty versions map, or one with no known keys,
        // produces an empty map.
        Map versionMap = kotlin.collections.MapsKt.toMap(list);
        PipelineConfig pipelineConfig = config.pipelineConfig;
        
        String pipelineName;
        app.internal.Checks.checkNotNullParameter(pipelineConfig, "<this>");
        // Ordinal 0 gives b, 1 gives dual and 2 gives unified. Any further constant throws instead
        // of falling back to a default name.
        switch (pipelineConfig.ordinal()) {
            case 0:
                pipelineName = "b";
                break;
            case 1:
                pipelineName = "dual";
                break;
            case 2:
                pipelineName = "unified";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The flag is sent as an int, with true as 1 and false as 0.
        int feInt = config.javaSideFeSensorCollection ? 1 : 0;
        return new HeartbeatData.HeartbeatAdditionalInfo(powerState, count, label, standbyBucket, modeValue, versionMap, pipelineName, feInt);
    }
}
