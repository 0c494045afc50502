/*
 * Declares a single getter for an implementer's text label.
 */
package app.sensor;

public interface Labeled {
    String getLabel();
}
