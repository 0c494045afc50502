/*
 * Declares one method that exposes a value's name as a String.
 */
package app.sensor;

public interface NamedValue {
    String name();
}
