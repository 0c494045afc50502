/*
 * Supplies one integer count on request; how it is computed is left to implementations.
 */
package app.sensor;

public interface Counter {
    int count();
}
