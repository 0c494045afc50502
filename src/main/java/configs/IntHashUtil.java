package configs;

import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;

import java.util.Map;

/**
 * Readers of the remote configuration that EngineConfigFactory turns into a RecordingConfiguration.
 */
public final class IntHashUtil {
    private IntHashUtil() {
    }

    /**
     * The pipeline named under "pipeline" by the names the config tuple records ("b", "dual",
     * "unified"); the B pipeline when the key is absent or names none of them.
     */
    public static PipelineConfig dataModeOf(Map<?, ?> config) {
        Object value = config.get("pipeline");
        if ("dual".equals(value)) {
            return PipelineConfig.DUAL;
        }
        if ("unified".equals(value)) {
            return PipelineConfig.UNIFIED;
        }
        return PipelineConfig.B;
    }

    /**
     * The dual and unified pipelines run the engine as the data path (ET); the B pipeline does not
     * (compare util.hasValue, app.config.IntHashUtil.disablesImpactDetection).
     */
    public static boolean isEtMode(PipelineConfig dataMode) {
        return dataMode != PipelineConfig.B;
    }

    /**
     * A Boolean, or the strings "true" / "false" in any case; anything else gives null.
     */
    public static Boolean toBooleanOrNull(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true")) {
                return Boolean.TRUE;
            }
            if (text.equalsIgnoreCase("false")) {
                return Boolean.FALSE;
            }
        }
        return null;
    }
}
