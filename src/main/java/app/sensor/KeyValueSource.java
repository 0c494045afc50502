/*
 * Declares a pair of string accessors, getKey and getValue, for implementers.
 */
package app.sensor;

public interface KeyValueSource {
    String getKey();

    String getValue();
}
