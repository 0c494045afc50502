/*
 * Immutable value holder for engine settings, with value equality. The constructor requires every
 * argument except the notification configuration to be non-null. It always sets etEnabled and
 * enableExperimentalSemlAlgorithms to false, so instances built here never differ in those two
 * fields. equals, hashCode and toString each cover all seven fields.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;

import checks.Checks;
import engine.SensorEngineMode;
import engine.TickEvent;

public final class InternalEngineConfiguration {
    public final String baseUrl;
    /**
     * This is the only nullable field, and both equals and hashCode handle its null case.
     */
    public final InternalNotificationConfiguration internalNotificationConfiguration;
    public final boolean etEnabled;
    public final boolean enableExperimentalSemlAlgorithms;
    public final RecordingMode playbackMode;
    public final SensorEngineMode sensorEngineMode;
    public final TickEvent sensorEngineUploadConfiguration;

    public InternalEngineConfiguration(String baseUrl, InternalNotificationConfiguration internalNotificationConfiguration, RecordingMode playbackMode, SensorEngineMode sensorEngineMode, TickEvent sensorEngineUploadConfiguration) {
        Checks.checkNotNullParameter(baseUrl, "baseUrl");
        Checks.checkNotNullParameter(playbackMode, "playbackMode");
        Checks.checkNotNullParameter(sensorEngineMode, "sensorEngineMode");
        Checks.checkNotNullParameter(sensorEngineUploadConfiguration, "sensorEngineUploadConfiguration");
        this.baseUrl = baseUrl;
        this.internalNotificationConfiguration = internalNotificationConfiguration;
        this.etEnabled = false;
        this.enableExperimentalSemlAlgorithms = false;
        this.playbackMode = playbackMode;
        this.sensorEngineMode = sensorEngineMode;
        this.sensorEngineUploadConfiguration = sensorEngineUploadConfiguration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalEngineConfiguration)) {
            return false;
        }
        InternalEngineConfiguration internalEngineConfiguration = (InternalEngineConfiguration) obj;
        String otherBaseUrl = internalEngineConfiguration.baseUrl;
        // playbackMode is compared with ==, so two configurations are equal only when they hold
        // the same RecordingMode instance, while the other object fields use Checks.areEqual.
        return Checks.areEqual(this.baseUrl, otherBaseUrl) && Checks.areEqual(this.internalNotificationConfiguration, internalEngineConfiguration.internalNotificationConfiguration) && this.etEnabled == internalEngineConfiguration.etEnabled && this.enableExperimentalSemlAlgorithms == internalEngineConfiguration.enableExperimentalSemlAlgorithms && this.playbackMode == internalEngineConfiguration.playbackMode && Checks.areEqual(this.sensorEngineMode, internalEngineConfiguration.sensorEngineMode) && Checks.areEqual(this.sensorEngineUploadConfiguration, internalEngineConfiguration.sensorEngineUploadConfiguration);
    }

    public final int hashCode() {
        // The hash folds fields in declaration order, multiplying by 31 before each addition. For
        // example, a baseUrl hash of 2 with no notification configuration gives (0 + 62) * 31 =
        // 1922, and a false etEnabled then gives 1922 * 31 = 59582.
        int result = ((this.internalNotificationConfiguration == null ? 0 : this.internalNotificationConfiguration.hashCode()) + (this.baseUrl.hashCode() * 31)) * 31;
        result = (result + (this.etEnabled ? 1 : 0)) * 31;
        result = (result + (this.enableExperimentalSemlAlgorithms ? 1 : 0)) * 31;
        // The upload configuration adds only its value field, so hashCode agrees with equals only
        // while equal TickEvents have equal value fields.
        return Integer.hashCode(this.sensorEngineUploadConfiguration.value) + ((this.sensorEngineMode.hashCode() + ((this.playbackMode.hashCode() + result) * 31)) * 31);
    }

    public final String toString() {
        return "InternalEngineConfiguration(baseUrl=" + this.baseUrl + ", internalNotificationConfiguration=" + this.internalNotificationConfiguration + ", etEnabled=" + this.etEnabled + ", enableExperimentalSemlAlgorithms=" + this.enableExperimentalSemlAlgorithms + ", playbackMode=" + this.playbackMode + ", sensorEngineMode=" + this.sensorEngineMode + ", sensorEngineUploadConfiguration=" + this.sensorEngineUploadConfiguration + ")";
    }
}
