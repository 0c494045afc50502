package engine;

/**
 * A custom engine mode; the engine counts it as ET and records only while it is enabled.
 */
public final class CustomSensorEngineMode implements SensorEngineMode {
    public final boolean enabled;

    public CustomSensorEngineMode(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CustomSensorEngineMode && ((CustomSensorEngineMode) obj).enabled == this.enabled);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "CustomSensorEngineMode(enabled=" + this.enabled + ")";
    }
}
