/*
 * Builds a ConfiguredMode from the given ModeConfigParams.
 */
package app.sensor;

public interface SessionFactory {
    ConfiguredMode createMode(ModeConfigParams params);
}
