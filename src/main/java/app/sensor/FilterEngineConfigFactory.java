/*
 * Builds the FilterEngine configuration for a recording session from the recording configuration
 * and an SDK configuration map. The JSON comes from the map's filterengine_config_json entry when
 * that entry is a String. Variant 0 and every other variant differ in the third FilterEngineConfig
 * flag and in what they use when no JSON string is configured.
 */
package app.sensor;

import java.util.Map;

import checks.Checks;
import app.config.IntHashUtil;
import engine.FilterEngineConfig;

public final class FilterEngineConfigFactory implements RecordingConfigFactory {
   public final int variant;

   public FilterEngineConfigFactory(int variant) {
      this.variant = variant;
   }

   @Override
   public FilterEngineConfigParams createSession(RecordingConfiguration recordingConfiguration, Map sdkConfiguration) {
      int variant = this.variant;
      String emptyConfig = "";
      String configuredJson = null;
      switch (variant) {
         case 0: {
            Checks.checkParameterNotNull(recordingConfiguration, "recordingConfiguration");
            Checks.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
            Object value = sdkConfiguration.get("filterengine_config_json");
            // A missing entry or a value of any other type is treated the same as no configured
            // JSON.
            if (value instanceof String) {
               configuredJson = (String)value;
            }

            String configJson = configuredJson == null ? "" : configuredJson;
            FilterEngineConfig config = new FilterEngineConfig(true, true, false, false, configJson, -1);
            // Native-side collection is the inverse of Java-side collection; for example,
            // javaSideFeSensorCollection true gives false.
            boolean collectOnNativeSide = !recordingConfiguration.javaSideFeSensorCollection;
            return new FilterEngineConfigParams(config, collectOnNativeSide);
         }
         default: {
            Checks.checkParameterNotNull(recordingConfiguration, "recordingConfiguration");
            Checks.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
            Object value = sdkConfiguration.get("filterengine_config_json");
            if (value instanceof String) {
               configuredJson = (String)value;
            }

            // With no configured string, this variant uses a JSON that turns impact detection off
            // when the pipeline config disables it, and otherwise uses the empty string.
            String configJson = configuredJson == null
                  ? IntHashUtil.disablesImpactDetection(recordingConfiguration.pipelineConfig) ? "{\"impact_detection\" : 0}" : emptyConfig
                  : configuredJson;
            FilterEngineConfig config = new FilterEngineConfig(true, true, true, false, configJson, -1);
            boolean collectOnNativeSide = !recordingConfiguration.javaSideFeSensorCollection;
            return new FilterEngineConfigParams(config, collectOnNativeSide);
         }
      }
   }
}
