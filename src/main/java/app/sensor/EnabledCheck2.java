/*
 * Contract for anything that reports whether it is currently enabled.
 */
package app.sensor;

public interface EnabledCheck2 {
    boolean isEnabled();
}
