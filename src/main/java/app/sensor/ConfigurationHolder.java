package app.sensor;

/**
 * The engine's device information, as AppComponents hands it out.
 */
public interface ConfigurationHolder {
}
