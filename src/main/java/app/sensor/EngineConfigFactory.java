/*
 * Turns the engine configuration and a map of effective settings into a RecordingConfiguration.
 * The pipeline mode comes from the map. The flags come from that mode and from the engine mode.
 * The mode's ordinal picks the sink kind.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import checks.Checks;
import configs.IntHashUtil;
import engine.CustomSensorEngineMode;
import engine.SensorEngineMode;

public final class EngineConfigFactory {
    public static RecordingConfiguration create(InternalEngineConfiguration internalEngineConfiguration, Map effectiveConfig, boolean experimentalEnabled) {
        Checks.checkNotNullParameter(internalEngineConfiguration, "internalEngineConfiguration");
        Checks.checkNotNullParameter(effectiveConfig, "effectiveConfig");
        PipelineConfig dataMode = IntHashUtil.dataModeOf(effectiveConfig);
        SensorEngineMode sensorEngineMode = internalEngineConfiguration.sensorEngineMode;
        // isET holds when the engine mode is custom or the map's data mode is an ET mode, and
        // isExtDetectorSdk needs the same condition plus experimentalEnabled.
        boolean isET = (sensorEngineMode instanceof CustomSensorEngineMode) || IntHashUtil.isEtMode(dataMode);
        boolean isExtDetectorSdk =
                ((sensorEngineMode instanceof CustomSensorEngineMode) && experimentalEnabled) || (IntHashUtil.isEtMode(dataMode) && experimentalEnabled);
        Boolean javaSensorCollection = IntHashUtil.toBooleanOrNull(effectiveConfig.get("exp_java_sensor_collection"));
        // A missing or unconvertible map value leaves the Java source off, and even true counts
        // only with isET. For example, true under a non-custom, non-ET mode gives false.
        boolean javaSourceEnabled = javaSensorCollection != null ? javaSensorCollection.booleanValue() && isET : false;
        CustomSensorEngineMode customMode = sensorEngineMode instanceof CustomSensorEngineMode ? (CustomSensorEngineMode) sensorEngineMode : null;
        // Non-custom modes always count as enabled, while a custom mode supplies its own flag.
        boolean modeEnabled = customMode != null ? customMode.enabled : true;
        Checks.checkNotNullParameter(dataMode, "<this>");
        // Ordinals 0, 1 and 2 map to the BUFFER, DUAL and TICK sinks. Any other ordinal throws
        // NoWhenBranchMatchedException, so a new PipelineConfig constant needs a case here.
        switch (dataMode.ordinal()) {
            case 0:
                return new RecordingConfiguration(dataMode, javaSourceEnabled, modeEnabled, isExtDetectorSdk, SinkKind.BUFFER);
            case 1:
                return new RecordingConfiguration(dataMode, javaSourceEnabled, modeEnabled, isExtDetectorSdk, SinkKind.DUAL);
            case 2:
                return new RecordingConfiguration(dataMode, javaSourceEnabled, modeEnabled, isExtDetectorSdk, SinkKind.TICK);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
