/*
 * Declares a paired start and stop contract for implementations to honour.
 */
package app.sensor;

public interface Startable {
    void start();

    void stop();
}
