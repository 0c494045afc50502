/*
 * Declares a single method that reads and returns an int.
 */
package app.sensor;

public interface CodeProvider {

    int read();
}
