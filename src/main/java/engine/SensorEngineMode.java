package engine;

/**
 * How the host SDK runs the engine: the OneCMT mode of the app, or a custom mode.
 */
public interface SensorEngineMode {
}
