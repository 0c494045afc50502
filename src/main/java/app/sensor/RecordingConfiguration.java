/*
 * Immutable settings for one recording: a pipeline config, three flags passed in, a fourth flag
 * fixed off, and the target for external diagnostics. equals, hashCode and toString each cover all
 * six fields. The static companion holds one EngineConfigFactory shared by every instance.
 */
package app.sensor;

import checks.Checks;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;

public final class RecordingConfiguration {
    public static final EngineConfigFactory companion = new EngineConfigFactory();
    public final PipelineConfig pipelineConfig;
    public final boolean javaSideFeSensorCollection;
    public final boolean runStateMachine;
    public final boolean externalDetector;
    public final boolean useSensorFlow;
    public final SinkKind externalDiagnosticTarget;

    public RecordingConfiguration(
            PipelineConfig pipelineConfig,
            boolean javaSideFeSensorCollection,
            boolean runStateMachine,
            boolean useSensorFlow,
            SinkKind externalDiagnosticTarget) {
        Checks.requireParameter(pipelineConfig, "pipelineConfig");
        Checks.requireParameter(externalDiagnosticTarget, "externalDiagnosticTarget");
        this.pipelineConfig = pipelineConfig;
        this.javaSideFeSensorCollection = javaSideFeSensorCollection;
        this.runStateMachine = runStateMachine;
        // No constructor parameter sets this field, so every instance has externalDetector false.
        // It never tells two instances apart in equals or hashCode.
        this.externalDetector = false;
        this.useSensorFlow = useSensorFlow;
        this.externalDiagnosticTarget = externalDiagnosticTarget;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RecordingConfiguration)) return false;

        RecordingConfiguration other = (RecordingConfiguration) obj;
        // pipelineConfig and externalDiagnosticTarget are compared by identity with !=, not with
        // equals.
        if (this.pipelineConfig != other.pipelineConfig) return false;
        if (this.javaSideFeSensorCollection != other.javaSideFeSensorCollection) return false;
        if (this.runStateMachine != other.runStateMachine) return false;
        if (this.externalDetector != other.externalDetector) return false;
        if (this.useSensorFlow != other.useSensorFlow) return false;
        if (this.externalDiagnosticTarget != other.externalDiagnosticTarget) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0 before the next multiply by 31. With pipeline hash p and target
        // hash t, the result is p*31^5 plus j*31^4, r*31^3, e*31^2, u*31 and t, where j, r, e and
        // u are the four flags in field order. Turning on runStateMachine therefore adds 29791,
        // and turning on useSensorFlow adds 31. The int arithmetic wraps on overflow.
        int r = pipelineConfig.hashCode() * 31;
        int javaSideFlag = javaSideFeSensorCollection ? 1 : 0;
        // The second step leaves 0 as 0 and 1 as 1.
        javaSideFlag = javaSideFlag != 0 ? 1 : javaSideFlag;
        r = r + javaSideFlag;
        r *= 31;
        int runStateFlag = runStateMachine ? 1 : 0;
        runStateFlag = runStateFlag != 0 ? 1 : runStateFlag;
        r = r + runStateFlag;
        r *= 31;
        int externalFlag = externalDetector ? 1 : 0;
        externalFlag = externalFlag != 0 ? 1 : externalFlag;
        r = r + externalFlag;
        r *= 31;
        int useSensorFlag = useSensorFlow ? 1 : 0;
        useSensorFlag = useSensorFlag != 0 ? 1 : useSensorFlag;
        r = r + useSensorFlag;
        r *= 31;
        r += externalDiagnosticTarget.hashCode();
        return r;
    }

    @Override
    public final String toString() {
        return "RecordingConfiguration(pipelineConfig=" + pipelineConfig +
                ", javaSideFeSensorCollection=" + javaSideFeSensorCollection +
                ", runStateMachine=" + runStateMachine +
                ", externalDetector=" + externalDetector +
                ", useSensorFlow=" + useSensorFlow +
                ", externalDiagnosticTarget=" + externalDiagnosticTarget + ")";
    }
}
