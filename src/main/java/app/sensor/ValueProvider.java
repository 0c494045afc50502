/*
 * Declares a single int-returning getValue accessor for implementers.
 */
package app.sensor;

public interface ValueProvider {
    int getValue();
}
