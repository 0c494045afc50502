/*
 * Builds a ConfiguredState from the given StateConfigParams.
 */
package app.sensor;

public interface StateFactory {
    ConfiguredState createState(StateConfigParams data);
}
