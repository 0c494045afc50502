/*
 * Reports through isReady whether something is ready.
 */
package app.sensor;

public interface ReadinessCheck {
    boolean isReady();
}
