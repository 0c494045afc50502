/*
 * Declares a single yes-or-no query reporting whether something is enabled.
 */
package app.sensor;

public interface EnabledCheck {
    boolean isEnabled();
}
