/*
 * A class with no members or behavior of its own.
 */
package app.sensor;

public final class EmptyHolder {
}
