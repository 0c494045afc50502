/*
 * Declares a single query reporting whether something is currently active.
 */
package app.sensor;

public interface StateCheck {

    boolean isActive();
}
