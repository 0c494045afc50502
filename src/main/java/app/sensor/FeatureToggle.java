/*
 * Declares a single boolean query, isEnabled, for implementations to answer.
 */
package app.sensor;

public interface FeatureToggle {
    boolean isEnabled();
}
