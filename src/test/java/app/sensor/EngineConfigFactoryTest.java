/*
 * Tests EngineConfigFactory.create, which takes an InternalEngineConfiguration, a map of remote
 * string flags and a boolean. Each test reads the pipelineConfig, the externalDiagnosticTarget,
 * and the switches for Java-side collection, the sensor flow and the state machine from the
 * resulting RecordingConfiguration.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.engine.OneCmtEngineMode;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;
import com.dratetec.mobilesdk.sensorengine.internal.SinkKind;
import com.dratetec.mobilesdk.sensorengineinterface.internal.RecordingMode;
import engine.CustomSensorEngineMode;
import engine.SensorEngineMode;
import engine.TickEvent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class EngineConfigFactoryTest {

    /**
     * Fixes everything but the mode: a local URL, a notification configuration with null,
     * RecordingMode.NONE and TickEvent(0).
     */
    private static InternalEngineConfiguration engineConfig(SensorEngineMode mode) {
        return new InternalEngineConfiguration("http://localhost:8080", new InternalNotificationConfiguration(null), RecordingMode.NONE, mode, new TickEvent(0));
    }

    @Test
    public void dualPipelineRecordsTicksAndAllowsJavaSideCollection() {
        Map<String, String> remote = new HashMap<>();
        // With "pipeline" set to "dual", both the pipeline and the diagnostic sink are DUAL, and
        // the collection flag "true" takes effect.
        remote.put("pipeline", "dual");
        remote.put("exp_java_sensor_collection", "true");
        RecordingConfiguration config = EngineConfigFactory.create(engineConfig(OneCmtEngineMode.INSTANCE), remote, false);
        assertEquals(PipelineConfig.DUAL, config.pipelineConfig);
        assertEquals(SinkKind.DUAL, config.externalDiagnosticTarget);
        assertTrue(config.javaSideFeSensorCollection);
        assertTrue(config.runStateMachine);
    }

    @Test
    public void bufferPipelineKeepsCollectionOnTheEngineSide() {
        // No "pipeline" key: with the third argument true, the result is PipelineConfig.B with a
        // BUFFER sink.
        Map<String, String> remote = new HashMap<>();
        remote.put("exp_java_sensor_collection", "true");
        RecordingConfiguration config = EngineConfigFactory.create(engineConfig(OneCmtEngineMode.INSTANCE), remote, true);
        assertEquals(PipelineConfig.B, config.pipelineConfig);
        assertEquals(SinkKind.BUFFER, config.externalDiagnosticTarget);
        // The flag is set to "true", yet with the B pipeline Java-side collection stays off.
        assertFalse(config.javaSideFeSensorCollection);
        assertFalse(config.useSensorFlow);
    }

    @Test
    public void disabledCustomModeDoesNotRunTheStateMachine() {
        // An empty flag map, with a custom mode built with false.
        RecordingConfiguration config = EngineConfigFactory.create(engineConfig(new CustomSensorEngineMode(false)), new HashMap<>(), true);
        assertFalse(config.runStateMachine);
        // Unlike the buffer case, useSensorFlow stays on here.
        assertTrue(config.useSensorFlow);
    }
}
